/*
 * Shows a list of Model_User entries as cards in a RecyclerView, each with a title and a picture
 * loaded through Picasso. onCreateViewHolder inflates card_multipurpose, and the CardViewHolder
 * constructor puts a CardClickListener and the shared CardLongClickListener on the card.
 * onBindViewHolder then fills the holder for a position. Taps go to the clickListener field, so it
 * must be set before the user taps a card.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

public class CardAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    public final List<Model_User> items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        List<Model_User> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public static final int LONG_CLICK_STATE = 0;
        public final TextView titleView;
        public final ImageView imageView;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.card_multipurpose_title);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
            // Each holder gets its own click listener that keeps the holder, not a position, so
            // the tapped position is read from getAdapterPosition when the tap happens.
            itemView.setOnClickListener(new CardClickListener(this));
            // One listener serves every card, and it returns false, so a long press is left
            // unhandled.
            itemView.setOnLongClickListener(CardLongClickListener.INSTANCE);
        }

        // Lets the click listener reach the enclosing adapter.
        CardAdapter adapter() {
            return CardAdapter.this;
        }
    }

    public CardAdapter(List<Model_User> items2) {
        this.items = items2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params of card_multipurpose apply.
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_multipurpose, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        // The position is used as a direct index into items, and getItemCount keeps it within the
        // list size.
        Model_User model_User = this.items.get(position);
        // A null username clears the text the recycled holder already showed.
        if (model_User.getUsername() != null) {
            TextView textView = cardViewHolder.titleView;
            // The empty-string prefix turns the username value into a String before it is set.
            textView.setText("" + model_User.getUsername());
        } else {
            cardViewHolder.titleView.setText("");
        }
        // A null picture URL skips loading and shows the placeholder instead.
        if (model_User.getHd_dp() != null) {
            // man_user is both the placeholder and the error drawable, so the card shows it while
            // loading and also when the load fails.
            RequestCreator loader = Picasso.get().load(model_User.getHd_dp());
            loader.placeholder(R.drawable.man_user);
            loader.error(R.drawable.man_user);
            loader.into(cardViewHolder.imageView, null);
        } else {
            // Cancelling the pending request stops an earlier load for this recycled holder from
            // later replacing the placeholder.
            Picasso.get().cancelRequest(cardViewHolder.imageView);
            cardViewHolder.imageView.setImageResource(R.drawable.man_user);
        }
    }
}
