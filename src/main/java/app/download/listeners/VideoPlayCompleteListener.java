package app.download.listeners;

import lib.downloader.CompletionCallback;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayCompleteListener.java — no-op listener on completion

public final class VideoPlayCompleteListener implements CompletionCallback {
    /**
     * Stateless singleton shared by every request; completion triggers nothing here.
     */
    public static final VideoPlayCompleteListener INSTANCE = new VideoPlayCompleteListener();

    @Override
    public final void onComplete() {
        // Only reads the static flag; nothing else is done
        int flag = Activity_VideoPlay.FLAG;
    }
}
