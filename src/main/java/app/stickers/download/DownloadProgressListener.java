/*
 * Shows download progress as a whole percentage on the fragment's progress bar and in its text
 * label.
 */
package app.stickers.download;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class DownloadProgressListener implements OnProgressListener {
	public final StickerDownloadFragment fragment;

	public DownloadProgressListener(final StickerDownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(final Progress downloadProgress) {
		// Skips updates while the total size is unknown or zero, which also avoids dividing by
		// zero.
		if (downloadProgress.totalBytes <= 0) {
			return;
		}
		// 512 of 2048 bytes gives 25.0, shown as 25%; the int cast truncates, so 99.9 shows as 99.
		final double percentage = (double) downloadProgress.currentBytes / (double) downloadProgress.totalBytes * 100.0;
		fragment.progressBar.setProgress((int) percentage);
		final StringBuilder sb = new StringBuilder();
		sb.append((int) percentage);
		sb.append('%');
		fragment.progressText.setText((CharSequence) sb.toString());
	}
}
