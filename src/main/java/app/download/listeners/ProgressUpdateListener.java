package app.download.listeners;

import java.util.Objects;

import lib.downloader.DownloadProgress;
import lib.downloader.ProgressCallback;

// ProgressUpdateListener.java — updates download progress UI

public final class ProgressUpdateListener implements ProgressCallback {
    public final DownloadDialogFragment owner;

    @Override
    public final void onProgress(DownloadProgress progress) {
        DownloadDialogFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        // Same rule as in the player: 300 of 1200 bytes gives 25. The total must be above 0.
        long percentage = (progress.downloaded * 100L) / progress.total;

        // The bar may be null before the views exist. statusText is assumed set whenever the bar
        // is.
        if (dialog.downloadProgressBar != null) {
            dialog.downloadProgressBar.setProgress((int) percentage);
            dialog.statusText.setText(percentage + "%");
        }
    }

    public ProgressUpdateListener(DownloadDialogFragment dialog) {
        this.owner = dialog;
    }
}
