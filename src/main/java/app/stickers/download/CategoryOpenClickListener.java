package app.stickers.download;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class CategoryOpenClickListener implements View.OnClickListener {

	public final StickerCategoryFragment fragment;

	public CategoryOpenClickListener(final StickerCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View it) {
		final FragmentManager manager = this.fragment.getFragmentManager();
		// Without a fragment manager the click does nothing; otherwise the store is removed from
		// its container.
		if (manager != null) {
			final FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(this.fragment);
			transaction.commit();
		}
	}
}
