/*
 * Click handler that makes a view tap on the download screen act like the system back key by
 * calling the activity's onBackPressed.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPDownload;

public final class ActivityBackListener implements View.OnClickListener {

    public final ActivityDPDownload activity;

    public ActivityBackListener(ActivityDPDownload activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
