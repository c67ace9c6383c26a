/*
 * Copies the video's position once a second into the activity's shared currentPosition, its
 * elapsed-time label and its seek bar. Each run reposts itself on the same handler. A run that
 * throws IllegalStateException skips the repost, which ends the loop.
 */
package app.whatsapp.status;

import android.os.Handler;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public class ProgressUpdater implements Runnable {
    public final Activity_ViewWhatsappImage activity;

    public final Handler handler;

    public ProgressUpdater(Activity_ViewWhatsappImage activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime(activity.currentPosition));
            activity.seekBar.setProgress(activity.currentPosition);
            // Progress uses the same millisecond scale as the seek bar max, which is set from the
            // video duration.
            handler.postDelayed(this, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
