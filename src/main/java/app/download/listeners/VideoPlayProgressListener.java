package app.download.listeners;

import java.util.Objects;

import lib.downloader.DownloadProgress;
import lib.downloader.ProgressCallback;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// VideoPlayProgressListener.java — updates progress dialog percentage

public final class VideoPlayProgressListener implements ProgressCallback {
    public final Activity_VideoPlay activity;

    @Override
    public final void onProgress(DownloadProgress progress) {
        // Compute percentage downloaded
        Activity_VideoPlay activity = this.activity;
        Objects.requireNonNull(activity);

        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        // A total of 0 makes the division throw.
        long percentage = (progress.downloaded * 100L) / progress.total;
        activity.progressDialog.setMessage("Downloading..." + percentage + "%");
    }

    public VideoPlayProgressListener(Activity_VideoPlay activity) {
        this.activity = activity;
    }
}
