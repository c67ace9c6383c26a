/*
 * Sends a tap on the player's back button to Activity_VideoPlay's onBackPressed, matching the
 * system back key.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayBackListener.java — handles video playback back button

public final class VideoPlayBackListener implements View.OnClickListener {
    public final Activity_VideoPlay activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public VideoPlayBackListener(Activity_VideoPlay activity) {
        this.activity = activity;
    }
}
