package app.stickers.download;

import android.view.View;

import d.o.b.a;
import d.o.b.a0;

public final class CategoryOpenClickListener implements View.OnClickListener {

	public final StickerCategoryFragment fragment;

	public CategoryOpenClickListener(final StickerCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View it) {
		final a0 manager = this.fragment.C;
		// When C is null the click does nothing; otherwise a transaction is built on it for
		// containerId.
		if (manager != null) {
			final a transaction = new a(manager);
			transaction.n(this.fragment.containerId);
			transaction.c();
		}
	}
}
