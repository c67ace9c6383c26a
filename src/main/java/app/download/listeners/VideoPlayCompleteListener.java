package app.download.listeners;

import com.downloader.OnStartOrResumeListener;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayCompleteListener.java — no-op listener on completion

public final class VideoPlayCompleteListener implements OnStartOrResumeListener {
    /**
     * Stateless singleton shared by every request; completion triggers nothing here.
     */
    public static final VideoPlayCompleteListener INSTANCE = new VideoPlayCompleteListener();

    @Override
    public final void onStartOrResume() {
        // Only reads the static flag; nothing else is done
        int flag = Activity_VideoPlay.FLAG;
    }
}
