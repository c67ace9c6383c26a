/*
 * Shared singleton pause listener for sticker downloads; on pause it changes no view or field.
 */
package app.stickers.download;

import com.downloader.OnPauseListener;

public final class PauseListener implements OnPauseListener {
	public static final PauseListener INSTANCE = new PauseListener();

	@Override
	public final void onPause() {
		final int savedState = StickerDownloadFragment.savedState;
	}
}
