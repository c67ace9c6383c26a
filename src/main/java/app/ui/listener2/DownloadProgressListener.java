package app.ui.listener2;

import e.i.d_2;
import e.i.g_2;
import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;

/**
 * Turns the two counters into a whole percentage on the shared progress dialog.
 */
public final class DownloadProgressListener implements d_2 {
    public final AdapterStoriesOfInstagram adapter;

    public DownloadProgressListener(AdapterStoriesOfInstagram adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(g_2 it) {
        // Long division truncates. For example, k=50 and l=200 give 25, and k=199 and l=200 give
        // 99. If l is 0, an ArithmeticException is thrown.
        long percent = it.k * 100L / it.l;
        adapter.dialog.setMessage("Downloading..." + percent + "%");
    }
}
