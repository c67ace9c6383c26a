package app.stickers.download;

import android.view.View;

public final class DownloadStateCallback implements e.i.e_2 {
    public final StickerDownloadFragment fragment;

    public DownloadStateCallback(final StickerDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        final StickerDownloadFragment fragment = this.fragment;
        fragment.downloadIcon.setVisibility(View.GONE);
        fragment.doneIcon.setVisibility(View.VISIBLE);
        fragment.pauseIcon.setVisibility(View.GONE);
    }

}
