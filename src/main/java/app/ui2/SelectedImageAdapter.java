/*
 * Shows the images in app.selectedImages, reached through MyApplication.instance, in a grid of
 * item_grid_selected cells. Each cell has a Glide thumbnail and a remove icon that is wired to a
 * RemoveImageClickListener with this adapter, the item and its position. While isExpanded is false
 * the adapter reports 20 extra positions past the real items. getItemViewType marks those as type
 * 1, and binding makes them invisible, so the grid keeps blank space after the selection. The
 * remove icons are hidden on the preview screen while three or fewer images are selected.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ActivitySelectionPhoto;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {

    // Adapter components
    public final LayoutInflater inflater;
    public final com.bumptech.glide.RequestManager glide;
    public final MyApplication app;
    public final ActivitySelectionPhoto activity;
    public ItemClickListener<Object> itemClickListener;
    /**
     * Changing this flag changes both the count and the view types, so the adapter has to be
     * notified afterwards.
     */
    public boolean isExpanded = false;

    public SelectedImageAdapter(ActivitySelectionPhoto activity) {
        this.activity = activity;
        this.app = MyApplication.instance;

        inflater = LayoutInflater.from(activity);
        glide = com.bumptech.glide.Glide.with(activity);
    }

    /**
     * With fromPreview true, 3 images return true. A fourth image, or fromPreview false, returns
     * false.
     */
    public final boolean shouldHideRemoveIcon() {
        // Hide remove icon if on preview screen and less than 4 images
        return app.selectedImages.size() <= 3 && activity.fromPreview;
    }

    /**
     * With 5 selected images this gives 25 positions when collapsed and 5 when expanded.
     */
    @Override
    public int getItemCount() {
        // Return all selected items if expanded, otherwise add 20 empty slots
        return isExpanded ? app.selectedImages.size() : app.selectedImages.size() + 20;
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Show empty view for positions beyond selected items when not expanded
        if (!isExpanded && position >= app.selectedImages.size()) {
            // Type 1 marks a placeholder; with 5 images collapsed, positions 5 through 24 get it.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        // Placeholders are made INVISIBLE rather than GONE, so they still take their grid space.
        if (getItemViewType(position) == 1) {
            holder.view.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set on every bind because a recycled holder may still carry the state
            // of its previous position.
            holder.view.setVisibility(View.VISIBLE);

            // Get item data with fallback
            ModelImageData item;
            // A position past the list gets an empty ModelImageData, so binding never indexes
            // beyond the list.
            if (app.selectedImages.size() <= position) {
                item = new ModelImageData();
            } else {
                item = app.selectedImages.get(position);
            }

            // Load image thumbnail
            glide.load(item.image_Path_sd)
                    .into(holder.thumbImage);

            // Handle remove icon visibility
            if (shouldHideRemoveIcon()) {
                holder.removeIcon.setVisibility(View.GONE);
            } else {
                holder.removeIcon.setVisibility(View.VISIBLE);
            }

            // Set remove click listener
            holder.removeIcon.setOnClickListener(new RemoveImageClickListener(this, item, position));
        }
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_selected, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(view);

        if (getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    // ViewHolder for selected item view
    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView thumbImage;
        public final ImageView removeIcon;

        /**
         * Looks up the thumbnail and the remove icon once per holder.
         */
        public SelectedViewHolder(View view) {
            super(view);
            this.view = view;
            this.thumbImage = (ImageView) view.findViewById(R.id.img_thumb);
            this.removeIcon = (ImageView) view.findViewById(R.id.img_remove_pic);
        }
    }
}
