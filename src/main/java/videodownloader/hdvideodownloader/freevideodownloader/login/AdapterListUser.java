/*
 * Binds each ModelTray to a row inflated from items_user_list. It sets the user's full name and
 * loads the profile picture URL into the round image with Glide. Each bound row gets its own click
 * listener, built from this adapter and the row's position. The list is kept by reference, so
 * changes to it appear after the adapter is notified.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.ui.listener2.AdapterListUserClickListener;
import de.hdodenhof.circleimageview.CircleImageView;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelTray;

/**
 * The story tray: one row per followed account with a story, showing its picture and full name.
 * A tap hands the row's position and tray entry to userList_interface.
 */
public class AdapterListUser extends RecyclerView.Adapter<AdapterListUser.ViewHolder> {
    public final Context context;
    public final ArrayList<ModelTray> modelTrayArrayList;
    public final InterfaceUserList userList_interface;

    public AdapterListUser(Context context, ArrayList<ModelTray> modelTrayArrayList, InterfaceUserList userList_interface) {
        this.context = context;
        this.modelTrayArrayList = modelTrayArrayList;
        this.userList_interface = userList_interface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelTray tray = modelTrayArrayList.get(position);
        holder.tv_full_name.setText(tray.getUser().getFull_name());
        Glide.with(context).load(tray.getUser().getProfile_pic_url()).into(holder.iv_profile);
        // The position recorded here is the one the tap reports, so rows must be rebound when the
        // list changes order.
        holder.itemView.setOnClickListener(new AdapterListUserClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing, and onBindViewHolder is then never
        // called.
        return modelTrayArrayList == null ? 0 : modelTrayArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView iv_profile;
        public final TextView tv_full_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids differ from the field names: story_icon holds the picture and user_name
            // holds the full name.
            iv_profile = itemView.findViewById(R.id.story_icon);
            tv_full_name = itemView.findViewById(R.id.user_name);
        }
    }
}
