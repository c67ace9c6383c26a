/*
 * Shows Model_InstaUser search results as rows with a round profile picture, a username, a full
 * name and a verified badge. Each row's view type is the user's display type. onCreateViewHolder
 * inflates row_search_user for every type, but onBindViewHolder fills only rows whose type is 0.
 * Each UserViewHolder installs a UserClickListener, which passes taps to this adapter's
 * clickListener with the position at tap time.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener clickListener;
    public final List<Model_InstaUser> users;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        List<Model_InstaUser> list = this.users;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The display type becomes the RecyclerView view type, so holder.getItemViewType() in
        // onBindViewHolder returns this same value.
        return this.users.get(position).getDisplay_type();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView profileImage;
        public final TextView usernameView;
        public final TextView fullNameView;
        public final ImageView verifiedIcon;

        public UserViewHolder(View itemView) {
            super(itemView);
            CircleImageView circleImageView = itemView.findViewById(R.id.image);
            this.profileImage = circleImageView;
            TextView textView = itemView.findViewById(R.id.usernameTv);
            this.usernameView = textView;
            this.fullNameView = itemView.findViewById(R.id.fullnameTv);
            this.verifiedIcon = itemView.findViewById(R.id.verifiedIcon);
            // The listener keeps the holder, not a position, so it reads the current position when
            // tapped.
            itemView.setOnClickListener(new UserClickListener(this));
        }

        // Lets the click listener reach the enclosing adapter.
        UserAdapter adapter() {
            return UserAdapter.this;
        }
    }

    public UserAdapter(List<Model_InstaUser> users2) {
        this.users = users2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The outer try ignores any exception from the list lookup or a view update, so the row
        // stays filled only as far as binding got.
        try {
            Model_InstaUser user_model = this.users.get(position);
            // Rows with any other display type are not bound and show the layout's default
            // content.
            if (holder.getItemViewType() == 0) {
                UserViewHolder viewHolder = (UserViewHolder) holder;
                String picUrl = user_model.getProfile_pic_url();
                // Null or blank URLs are loaded as null, which makes Picasso show the placeholder;
                // for example, "  " trims to empty and becomes null.
                RequestCreator loader = Picasso.get().load(picUrl == null || picUrl.trim().isEmpty() ? null : picUrl);
                loader.placeholder(R.drawable.man_user);
                loader.error(R.drawable.man_user);
                loader.into(viewHolder.profileImage, null);
                viewHolder.usernameView.setText(user_model.getUsername());
                // A failure in the verified check is logged and binding goes on, so the full name
                // is still set.
                try {
                    if (user_model.isIs_verified()) {
                        viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, unlike GONE, keeps the badge's space, so the row layout is
                        // the same for verified and other users.
                        viewHolder.verifiedIcon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.fullNameView.setText(user_model.getFull_name());
            }
        } catch (Exception e2) {
        }
    }

}
