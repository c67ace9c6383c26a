/*
 * Shared Volley error listener that only prints the error's stack trace; it changes no view or
 * data, so a failed request leaves the screen as it was.
 */
package app.stickers.download;

import java.util.ArrayList;

import app.stickers.model.CategoryItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener implements Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onErrorResponse(final VolleyError it) {
        final ArrayList<CategoryItem> categories = StickerCategoryFragment.categories;
        it.printStackTrace();
    }

}
