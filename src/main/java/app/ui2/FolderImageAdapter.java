/*
 * Shows the static ActivitySelectionPhoto.selectedImages list as a grid of items_by_folder cells.
 * Each cell loads image_Path_sd through Glide, fills a counter text, and hands taps on its
 * viewclikers view to a PhotoSelectClickListener. That listener gets this adapter, the holder, the
 * item and its position. Both getItemCount and binding read that same static list, so a change to
 * it shows only after the adapter is notified.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ActivitySelectionPhoto;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public class FolderImageAdapter extends RecyclerView.Adapter<FolderImageAdapter.FolderViewHolder> {

    // Adapter components
    public final com.bumptech.glide.RequestManager glide;
    public final MyApplication app = MyApplication.instance;
    public final LayoutInflater inflater;
    public ItemClickListener<Object> clickCallback;

    // ViewHolder for folder items
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView imageView;
        public final TextView countText;
        public final View clickView;

        /**
         * Looks up the three child views once per holder, so binding does not repeat findViewById.
         */
        public FolderViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.img_folders_main);
            this.countText = (TextView) view.findViewById(R.id.folders_txt_main);
            this.clickView = view.findViewById(R.id.viewclikers);
        }
    }

    public FolderImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Ties the Glide requests to the lifecycle of the given context.
        this.glide = com.bumptech.glide.Glide.with(context);
    }

    /**
     * Runs for each visible position and replaces the image, the counter and the click listener
     * left by any earlier item in a recycled holder.
     */
    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        // The position indexes the static list directly; it is in range only while the list keeps
        // the size last reported by getItemCount.
        ModelImageData item = ActivitySelectionPhoto.selectedImages.get(position);

        // Hide count text
        holder.countText.setVisibility(View.GONE);
        holder.countText.setSelected(true);

        // Set count text
        if (item.image_Counter == 0) {
            // A zero counter gives empty text rather than "0"; a counter of 3 gives "3".
            holder.countText.setText("");
        } else {
            holder.countText.setText(String.valueOf(item.image_Counter));
        }

        // Load image
        glide.load(item.image_Path_sd)
                .into(holder.imageView);

        // Set click listener for photo selection
        holder.clickView.setOnClickListener(new PhotoSelectClickListener(this, holder, item, position));
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = inflater.inflate(R.layout.items_by_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ActivitySelectionPhoto.selectedImages.size();
    }
}
