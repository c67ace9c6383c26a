/*
 * Turns byte counts from the downloader into a whole percentage. It shows that percentage on the
 * fragment's progress bar and status text.
 */
package app.download.listeners;

import java.util.Objects;

import com.downloader.Progress;
import com.downloader.OnProgressListener;

// ProgressUpdateListener.java — updates download progress UI

public final class ProgressUpdateListener implements OnProgressListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onProgress(Progress progress) {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        // A total of zero or less means the size is unknown. Returning here avoids a division by
        // zero.
        if (progress.totalBytes <= 0) {
            return;
        }
        // Multiplying first keeps integer precision. Example: 300 of 1200 bytes gives 30000 / 1200
        // = 25.
        long percentage = (progress.currentBytes * 100L) / progress.totalBytes;

        // Only the bar is null-checked; statusText is used whenever the bar exists.
        if (dialog.downloadProgressBar != null) {
            dialog.downloadProgressBar.setProgress((int) percentage);
            dialog.statusText.setText(percentage + "%");
        }
    }

    public ProgressUpdateListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
