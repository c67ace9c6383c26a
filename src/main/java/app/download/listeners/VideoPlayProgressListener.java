package app.download.listeners;

import java.util.Objects;

import com.downloader.Progress;
import com.downloader.OnProgressListener;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayProgressListener.java — updates progress dialog percentage

public final class VideoPlayProgressListener implements OnProgressListener {
    public final Activity_VideoPlay activity;

    @Override
    public final void onProgress(Progress progress) {
        // Compute percentage downloaded
        Objects.requireNonNull(activity);

        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // Without a known total no percentage is shown.
        if (progress.totalBytes <= 0) {
            return;
        }
        long percentage = (progress.currentBytes * 100L) / progress.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + percentage + "%");
    }

    public VideoPlayProgressListener(Activity_VideoPlay activity) {
        this.activity = activity;
    }
}
