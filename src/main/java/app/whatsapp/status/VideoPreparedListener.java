/*
 * Sets up the viewer's playback controls once its video is ready: the total and elapsed time
 * labels, the seek bar range, a once-a-second ProgressUpdater loop and a SeekBarListener. The
 * duration goes into the shared unitCount and becomes the seek bar max, so progress and max share
 * one millisecond scale.
 */
package app.whatsapp.status;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_ViewWhatsappImage activity;

    public VideoPreparedListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {

        Activity_ViewWhatsappImage self = this.activity;
        self.currentPosition = self.videoView.getCurrentPosition();
        self.unitCount = self.videoView.getDuration();
        ((TextView) self.findViewById(R.id.total)).setText(self.formatTime(self.unitCount));
        self.currentTimeText.setText(self.formatTime(self.currentPosition));
        self.seekBar.setMax(self.unitCount);
        // A new Handler binds to the looper of the thread delivering this callback. It is passed
        // to the updater, which reposts itself on it, so each prepare starts another loop.
        Handler handler = new Handler();
        handler.postDelayed(new ProgressUpdater(self, handler), 1000);
        self.seekBar.setOnSeekBarChangeListener(new SeekBarListener(self));
    }
}
