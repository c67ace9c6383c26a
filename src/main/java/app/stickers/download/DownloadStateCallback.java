/*
 * When a download starts or resumes, hides the fragment's download and done icons and shows its
 * pause icon, so pause is the only one of the three left visible.
 */
package app.stickers.download;

import com.downloader.OnStartOrResumeListener;

import android.view.View;

public final class DownloadStateCallback implements OnStartOrResumeListener {
    public final StickerDownloadFragment fragment;

    public DownloadStateCallback(final StickerDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartOrResume() {
        fragment.downloadIcon.setVisibility(View.GONE);
        fragment.doneIcon.setVisibility(View.GONE);
        fragment.pauseIcon.setVisibility(View.VISIBLE);
    }

}
