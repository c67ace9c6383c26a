/*
 * Applies seek bar drags to the viewer's video only when the touch ends, so the video seeks once
 * per drag rather than on every progress change.
 */
package app.whatsapp.status;

import android.widget.SeekBar;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity_ViewWhatsappImage activity;

    public SeekBarListener(Activity_ViewWhatsappImage activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The position is stored in the shared currentPosition, which the progress updater also
        // writes.
        activity.currentPosition = seekBar.getProgress();
        activity.videoView.seekTo(activity.currentPosition);
    }
}
