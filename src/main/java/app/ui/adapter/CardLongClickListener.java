/*
 * Shared, stateless long-click handler for cards that does nothing and returns false, so a long
 * press is left unhandled.
 */
package app.ui.adapter;

import android.view.View;

public final class CardLongClickListener implements View.OnLongClickListener {
    public static final CardLongClickListener INSTANCE = new CardLongClickListener();

    @Override
    public final boolean onLongClick(View v) {
        int state = CardAdapter.CardViewHolder.LONG_CLICK_STATE;
        return false;
    }
}
