package app.download.listeners;

import com.downloader.OnPauseListener;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayPauseListener.java — no-op listener when video is paused

public final class VideoPlayPauseListener implements OnPauseListener {
    /**
     * Stateless, so a single shared instance is reused. The callback has no effect on the player.
     */
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
        // Only reads the static flag; nothing else is done
        int flag = Activity_VideoPlay.FLAG;
    }
}
