package app.download.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Grid adapter over file paths. The list is the owner's own instance, so the owner refills it in
 * place and then calls notifyDataSetChanged.
 */
public class MediaGridAdapter extends RecyclerView.e_2 {
    public final Context context;
    public final ArrayList<String> items;
    public final ActionCallback callback;
    public View currentView;
    public static class MediaViewHolder extends RecyclerView.a0 {
        public final ImageView image;
        public final ImageView deleteButton;
        public final ImageView shareButton;
        public final ImageView playButton;
        public MediaViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imginsta);
            // 1 is LAYER_TYPE_SOFTWARE, which applies to the card view only.
            view.findViewById(R.id.cv_insta).setLayerType(1, null);
            deleteButton = (ImageView) view.findViewById(R.id.delete);
            shareButton = (ImageView) view.findViewById(R.id.share);
            playButton = (ImageView) view.findViewById(R.id.play);
        }
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.a0 viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        // An .mp3 has no image to show, so the headphone drawable is loaded instead.
        if (this.items.get(position).contains(".mp3")){
            e.f.a.i_2 requestManager = e.f.a.b.f(this.context);
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.headphone);
            requestManager.k().J(drawable)
                    .a(e.f.a.q.f_2.A(e.f.a.m.v.k_2.b)).a(new e.f.a.q.f_2().h()).H(holder.image);
        }else {
            e.f.a.b.f(this.context).o(this.items.get(position)).a(new e.f.a.q.f_2().h()).H(holder.image);
        }
        ImageView imageView = holder.playButton;
        // Holders are recycled, so the play overlay must be set both ways: shown only for .mp4
        // items and hidden otherwise.
        if (this.items.get(position).contains(".mp4")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Listeners are created on each bind so they capture this position, and their click
        // handlers check it against the list size.
        holder.itemView.setOnClickListener(new ViewMediaClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public RecyclerView.a0 onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // Holds only the most recently inflated item view.
        this.currentView = LayoutInflater.from(this.context).inflate(R.layout.item_instagram_download, viewgroup, false);
        return new MediaViewHolder(this.currentView);
    }

    public MediaGridAdapter(Context context, ArrayList<String> arrayList,ActionCallback callback) {
        this.context = context;
        this.items = arrayList;
        this.callback=callback;
    }
}
