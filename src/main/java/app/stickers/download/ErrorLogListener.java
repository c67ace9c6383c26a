package app.stickers.download;

import java.util.ArrayList;

import app.stickers.model.CategoryItem;

import e.e.b.p_2;
import e.e.b.t;

/**
 * Stateless shared instance. An error is only printed, with no UI change or retry.
 */
public final class ErrorLogListener implements p_2.a {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void a(final t it) {
        final ArrayList<CategoryItem> categories = StickerCategoryFragment.categories;
        it.printStackTrace();
    }

}
