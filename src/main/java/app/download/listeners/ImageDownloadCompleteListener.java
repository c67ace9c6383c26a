package app.download.listeners;

import com.downloader.OnStartOrResumeListener;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// ImageDownloadCompleteListener.java — no-op listener on completion for image downloads

public final class ImageDownloadCompleteListener implements OnStartOrResumeListener {
    /**
     * One shared instance serves every image download. It holds no state, and completion triggers
     * nothing here.
     */
    public static final ImageDownloadCompleteListener INSTANCE = new ImageDownloadCompleteListener();

    @Override
    public final void onStartOrResume() {
        // Only reads the static flag; nothing else is done
        int flag = Activity_ViewDownloadedImage.FLAG;
    }
}
