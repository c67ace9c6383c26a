/*
 * Runnable that hides the progress bar of the category fragment it was built with, through
 * AppUtils.hideView.
 */
package app.stickers.download;

import app.util.AppUtils;

public final class ProgressHideRunnable implements Runnable {
	public final StickerCategoryFragment fragment;

	public ProgressHideRunnable(final StickerCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		AppUtils.hideView(this.fragment.progressBar);
	}
}
