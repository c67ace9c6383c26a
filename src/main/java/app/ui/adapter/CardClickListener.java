/*
 * Forwards a tap on a card to the clickListener of the CardAdapter that owns the holder, with the
 * holder's position at tap time.
 */
package app.ui.adapter;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final CardAdapter.CardViewHolder holder;

    public CardClickListener(CardAdapter.CardViewHolder cardViewHolder) {
        this.holder = cardViewHolder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.adapter().clickListener.onItemClick(v, this.holder.getAdapterPosition());
    }
}
