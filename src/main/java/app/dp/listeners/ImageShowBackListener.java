/*
 * Click handler that sends a tap on the image screen's back view to the activity's onBackPressed,
 * matching the system back key.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ImageShowBackListener implements View.OnClickListener {

    public final ActivityDPImageShow activity;

    public ImageShowBackListener(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();

    }
}
