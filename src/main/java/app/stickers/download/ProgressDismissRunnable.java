/*
 * Runnable that CategoriesResponseListener posts 200 ms after setting up the pager; it hides the
 * category fragment's progress bar through AppUtils.hideView.
 */
package app.stickers.download;

import app.util.AppUtils;

public final class ProgressDismissRunnable implements Runnable {
	public final StickerCategoryFragment fragment;

	public ProgressDismissRunnable(final StickerCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		AppUtils.hideView(this.fragment.progressBar);
	}
}
