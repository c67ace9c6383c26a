/*
 * RecyclerView adapter that shows one image for each string in its list. Each row inflates
 * offline_frames_item, and Glide loads the string at that position into the row's img view. A tap
 * goes to a FrameClickHandler built with this adapter and the row's position.
 */
package app.stickers.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class StickerFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final FrameClickListener listener;

    /**
     * Each entry is handed to Glide as the image source, and the list's size is the row count.
     */
    public final ArrayList<String> categories;

    public StickerFrameAdapter(Context context, FrameClickListener listener, final ArrayList<String> categories) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflated = LayoutInflater.from(this.context).inflate(R.layout.offline_frames_item, parent, false);
        return new FrameViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FrameViewHolder fh = (FrameViewHolder) holder;
        // Glide ties the load to this context; a recycled row receives the new image and a new
        // click handler for its current position.
        Glide.with(this.context).load(this.categories.get(position)).into(fh.imageView);
        fh.itemView.setOnClickListener(new FrameClickHandler(this, position));
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * Keeps the img view so that binding does not search the layout each time.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public FrameViewHolder(final View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.img);
        }
    }

}
