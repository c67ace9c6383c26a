/*
 * Handles the back button on VideoPlayActivity. A click routes to the activity's onBackPressed, so
 * the tap behaves like the system back key.
 */
package app.ui.listener2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.login.VideoPlayActivity;

public final class VideoPlayBackClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayBackClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
