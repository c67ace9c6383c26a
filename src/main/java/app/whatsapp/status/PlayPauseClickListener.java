/*
 * Toggles the viewer's video between playing and paused on each tap, and sets the overlay icon to
 * the action the next tap will take.
 */
package app.whatsapp.status;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public PlayPauseClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;
        if (self.videoView.isPlaying()) {
            self.videoView.pause();
            self.pauseImage.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            // Returning here keeps a pausing tap from reaching start below.
            return;
        }

        self.videoView.start();
        self.pauseImage.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
