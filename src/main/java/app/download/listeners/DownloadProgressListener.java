/*
 * Writes download progress as a whole percentage into the message of the downloaded-image
 * activity's progress dialog.
 */
package app.download.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

public final class DownloadProgressListener implements OnProgressListener {
    public final Activity_ViewDownloadedImage activity;
    public DownloadProgressListener(Activity_ViewDownloadedImage activity){ this.activity=activity; }
    @Override
    public final void onProgress(Progress progress) {
        // A zero or unknown total would make the long division throw, so such updates leave the
        // message unchanged.
        if (progress.totalBytes <= 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25%.
        activity.progressDialog.setMessage(
                "Downloading..."+ (progress.currentBytes * 100L / progress.totalBytes)+"%");
    }
}
