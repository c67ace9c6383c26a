/*
 * Click handler that sends a tap on the loading screen's back view to the activity's
 * onBackPressed, matching the system back key.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingBackListener implements View.OnClickListener {

    public final ActivityDPLoading activity;

    public LoadingBackListener(final ActivityDPLoading activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
