/*
 * Binds a list of file paths to grid cells that show a thumbnail, share and delete icons, and a
 * play icon for videos. Glide loads each path as an image, except that paths containing ".mp3"
 * show a bundled headphone drawable instead. Every bind attaches new click listeners that capture
 * this adapter and the cell's position, and those listeners read the shared items list and context
 * from here. ViewMediaClickListener reaches the owning fragment through the callback.
 */
package app.download.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class MediaGridAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Not copied: the caller's list is kept as is, and changes made to it appear here once
     * notifyDataSetChanged is called.
     */
    public final ArrayList<String> items;
    public final ActionCallback callback;
    public View currentView;
    /**
     * Holds the cell's thumbnail and its three action icons, looked up once per inflated cell.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView deleteButton;
        public final ImageView shareButton;
        public final ImageView playButton;
        public MediaViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imginsta);
            // Software drawing applies to the card view only.
            view.findViewById(R.id.cv_insta).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        // The test is a substring match, so a path such as "a.mp3.jpg" also gets the headphone
        // icon.
        if (this.items.get(position).contains(".mp3")){
            RequestManager requestManager = Glide.with(this.context);
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.headphone);
            requestManager.asDrawable().load(drawable)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(new RequestOptions().centerCrop()).into(holder.image);
        }else {
            Glide.with(this.context).load(this.items.get(position)).apply(new RequestOptions().centerCrop()).into(holder.image);
        }
        ImageView imageView = holder.playButton;
        // Only paths containing ".mp4" show the play overlay; visibility is set in both branches
        // because recycled cells keep their previous state.
        if (this.items.get(position).contains(".mp4")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Listeners are recreated on every bind so that each one captures the cell's current
        // position.
        holder.itemView.setOnClickListener(new ViewMediaClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        this.currentView = LayoutInflater.from(this.context).inflate(R.layout.item_instagram_download, viewgroup, false);
        return new MediaViewHolder(this.currentView);
    }

    public MediaGridAdapter(Context context, ArrayList<String> arrayList,ActionCallback callback) {
        this.context = context;
        this.items = arrayList;
        this.callback=callback;
    }
}
