package app.download.listeners;

import com.downloader.OnPauseListener;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// ImageDownloadPauseListener.java — no-op listener on pause for image downloads

public final class ImageDownloadPauseListener implements OnPauseListener {
    /**
     * Stateless, so this single instance is shared by every image download. Pausing triggers
     * nothing here.
     */
    public static final ImageDownloadPauseListener INSTANCE = new ImageDownloadPauseListener();

    @Override
    public final void onPause() {
        // Only reads the static flag; nothing else is done
        int flag = Activity_ViewDownloadedImage.FLAG;
    }
}
