/*
 * Forwards a tap on a user row to the clickListener of the UserAdapter that owns the holder, with
 * the holder's position at tap time.
 */
package app.ui.adapter;

import android.view.View;

public final class UserClickListener implements View.OnClickListener {
    public final UserAdapter.UserViewHolder holder;

    public UserClickListener(UserAdapter.UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.adapter().clickListener.onItemClick(v, this.holder.getAdapterPosition());
    }
}
