package app.ui.listener2;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;

/**
 * Turns the two counters into a whole percentage on the shared progress dialog.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final AdapterStoriesOfInstagram adapter;

    public DownloadProgressListener(AdapterStoriesOfInstagram adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onProgress(Progress it) {
        // Long division truncates. For example, 50 of 200 bytes give 25, and 199 of 200 give
        // 99. If totalBytes is not positive, no percentage is shown.
        if (it.totalBytes <= 0) {
            adapter.dialog.setMessage("Downloading...");
            return;
        }
        long percent = it.currentBytes * 100L / it.totalBytes;
        adapter.dialog.setMessage("Downloading..." + percent + "%");
    }
}
