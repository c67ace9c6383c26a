/*
 * Lists the photos of the current folder in a grid, with an optional camera cell in front when the
 * first folder is shown. View type 100 marks the camera cell and 101 marks a photo. The cell size
 * comes from the screen width divided by the column count. Photo taps go to
 * ItemSelectClickListener, and camera taps are forwarded to clickListener.
 */
package app.gallery.picker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.picker.SelectionState;
import app.gallery.picker.model.Directory;
import app.gallery.picker.model.Photo;

import common.view.ads.helper.ViewHelpers;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Implements the recyclerview adapter that shows the images inside the current folder,
 * optionally preceded by a camera item.
 */
public class PhotoGalleryAdapter extends BaseGalleryAdapter<RecyclerView.ViewHolder> {
    public final RequestManager imageLoader;

    /**
     * Holds the picker and the selection limit; photo clicks read it, so it must be assigned
     * before the grid is used.
     */
    public SelectionState selection = null;
    /**
     * Receives camera-cell clicks through DelegatingClickListener.
     */
    public View.OnClickListener clickListener = null;
    /**
     * The camera cell appears only when this is true and the first folder is selected.
     */
    public boolean showCameraItem = true;

    public int spanCount = 3;
    /**
     * Square cell size in pixels, recomputed on each span change.
     */
    public int imageSize;


    public PhotoGalleryAdapter(Context context, RequestManager imageLoader, List<Directory> folders,
                               ArrayList<String> defaultSelectedPhotos, int columnCount) {
        this.folders = folders;
        this.imageLoader = imageLoader;

        // The second call overwrites the first; a columnCount of zero makes the width division
        // throw.
        setSpanCount(context, 3);
        setSpanCount(context, columnCount);

        // The defaults are copied into a new list, so later changes to the caller's list are not
        // seen here.
        ArrayList<String> paths = new ArrayList<>();
        selectedPaths = paths;
        if (defaultSelectedPhotos != null)
            paths.addAll(defaultSelectedPhotos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // Photo cells, type 101, load an image and a selection state; the camera cell only gets
        // its icon.
        if (getItemViewType(position) == 101) {
            // With the camera cell present, adapter position 1 maps to photo 0.
            Photo photo = this.getCurrentPhotos().get(this.shouldShowCamera() ? position - 1 : position);
            Context context = holder.thumbnail.getContext();
            // Skip loading into an activity that can no longer show images
            boolean canLoadImage = context == null ? true : (context instanceof Activity ? ContentUriProvider.isActivityValid((Activity) context) : true);
            if (canLoadImage) {
                RequestOptions options = new RequestOptions();
                RequestOptions transformed = options.centerCrop().dontAnimate();
                int imageSize = this.imageSize;
                // Each photo loads center-cropped into an imageSize square with a placeholder
                // shown meanwhile.
                transformed.override(imageSize, imageSize).placeholder(R.drawable.placeholder);
                synchronized (imageLoader) {
                    imageLoader.setDefaultRequestOptions(options);
                }
                File file = new File(photo.path);
                imageLoader.asBitmap().load(file).thumbnail(0.5F).into(holder.thumbnail);
            }

            // The highlight comes from selectedPaths, filled from the constructor's defaults; the
            // click listener records picks in the picker's list instead.
            boolean isSelected = selectedPaths.contains(photo.path);
            holder.selectedOverlay.setSelected(isSelected);
            holder.thumbnail.setSelected(isSelected);
            holder.thumbnail.setOnClickListener(new ItemSelectClickListener(this, holder, photo));
        } else {
            holder.thumbnail.setImageResource(R.drawable.border_view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder = new PhotoViewHolder(ViewHelpers.inflate(parent, R.layout.item_photo_gallery, parent, false));
        // Camera cells hide the selection overlay, center their icon, and forward taps instead of
        // selecting.
        if(viewType == 100) {
            holder.selectedOverlay.setVisibility(View.GONE);
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            holder.thumbnail.setOnClickListener(new DelegatingClickListener(this));
        }

        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        // Cancels any pending load for the cell so a recycled view does not show the previous
        // photo.
        imageLoader.clear(holder.thumbnail);
        super.onViewRecycled(holder);
    }

    public final void setSpanCount(Context context, int spanCount) {
        this.spanCount = spanCount;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen with 3 columns gives 360-pixel cells.
        imageSize = dm.widthPixels / spanCount;
    }

    public boolean shouldShowCamera() {
        return showCameraItem && folderIndex == 0;
    }

    @Override
    public int getItemCount() {
        // Guards the empty case, where getCurrentPhotos would index folder -1.
        int photoCount = (folders.size() == 0) ? 0 : getCurrentPhotos().size();
        return shouldShowCamera() ? photoCount + 1 : photoCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only while it is shown.
        return (shouldShowCamera() && (position == 0)) ? 100: 101;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View selectedOverlay;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView)itemView.findViewById(R.id.iv_photo);
            this.selectedOverlay = itemView.findViewById(R.id.v_selected);
            this.selectedOverlay.setVisibility(View.GONE);

        }
    }


}
