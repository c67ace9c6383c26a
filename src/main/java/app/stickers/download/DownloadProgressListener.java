package app.stickers.download;

public final class DownloadProgressListener implements e.i.d_2 {
	public final StickerDownloadFragment fragment;

	public DownloadProgressListener(final StickerDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(final e.i.g_2 downloadProgress) {
		final StickerDownloadFragment fragment = this.fragment;
		// Downloaded amount over total, as a percent: 512 of 2048 gives 25.0, shown as "25%" with
		// a bar value of 25.
		final double percentage = (double) downloadProgress.k / (double) downloadProgress.l * 100.0;
		fragment.progressBar.setProgress((int) percentage);
		final StringBuilder sb = new StringBuilder();
		sb.append((int) percentage);
		sb.append('%');
		fragment.progressText.setText((CharSequence) sb.toString());
	}
}
