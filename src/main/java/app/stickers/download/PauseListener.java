package app.stickers.download;

/**
 * Holds no state, so one shared INSTANCE serves every request.
 */
public final class PauseListener implements e.i.c_2 {
	public static final PauseListener INSTANCE = new PauseListener();

	@Override
	public final void onPause() {
		final int savedState = StickerDownloadFragment.savedState;
	}
}
