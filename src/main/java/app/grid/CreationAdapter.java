/*
 * Grid adapter for saved creations, where each entry is a file path or URI string. It loads each
 * image with Glide into a square cell and opens the share screen through ShareClickListener when
 * the cell is tapped.
 */
package app.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.DPCreaterCreation_Activity;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    public final DPCreaterCreation_Activity activity;
    public final ArrayList<String> items;

    public static class CreationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView border;
        public final View clickView;
        public final RelativeLayout gradientLayout;

        public CreationViewHolder(View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.click);
            gradientLayout = itemView.findViewById(R.id.rel_gradiant);
            border = itemView.findViewById(R.id.imgItemBorder);
        }
    }

    public CreationAdapter(DPCreaterCreation_Activity activity, ArrayList<String> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity's context rather than the parent's.
        return new CreationViewHolder(LayoutInflater.from(activity).inflate(R.layout.items_grid_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, int position) {
        // With the disk and memory caches skipped, each bind reads the image again from its path,
        // so a rewritten file shows its new content.
        Glide.with(activity).load(items.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.border);
        // Cells are about 2.2 per screen width. For example, a width of 1080 gives (int)(1080 /
        // 2.2) = 490 pixels for both sides.
        int createItem_size = (int) (DPCreaterCreation_Activity.screenWidth / 2.2d);
        holder.gradientLayout.getLayoutParams().height = createItem_size;
        holder.gradientLayout.getLayoutParams().width = createItem_size;
        View view = holder.clickView;
        // The listener keeps the position it was bound with, and onClick reads the path at that
        // index.
        view.setOnClickListener(new ShareClickListener(this, position));
    }
}
