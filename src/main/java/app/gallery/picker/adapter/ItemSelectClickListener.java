/*
 * Adds a tapped gallery photo to the picker's selection, up to the limit held in the adapter's
 * selection state. Each successful add rebuilds the selected-images strip with a new adapter over
 * the picker's list.
 */
package app.gallery.picker.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.picker.SelectionState;
import app.gallery.picker.model.Photo;

import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final PhotoGalleryAdapter adapter;
    public final PhotoGalleryAdapter.PhotoViewHolder holder;
    public final Photo item;

    @Override
    public final void onClick(View view) {
        // The adapter's selection must be set before any photo is clicked, or this dereference
        // fails.
        SelectionState selection = adapter.selection;
        holder.getAdapterPosition();
        adapter.selectedPaths.size();
        adapter.selectedPaths.contains(item.path);

        ActivityImagePicker picker = selection.picker;
        int limit = selection.limit;
        // For example, with a limit of 5 and 5 photos already selected, the tap only shows the
        // toast.
        if (picker.selectedPhotos.size() >= limit) {
            Toast.makeText(picker, "Can't select more than " + limit + " image", Toast.LENGTH_SHORT).show();
        } else {
            // Only the count is checked, so the same path can be added more than once.
            picker.selectedPhotos.add(item.path);
            // A fresh adapter and layout manager are installed on every add rather than updating
            // the existing ones.
            picker.imageAdapter = new ActivityImagePicker.ImageAdapter(picker, picker.selectedPhotos);
            // Orientation 0 is horizontal, so selected images scroll sideways.
            picker.recyclerSelected.setLayoutManager(new LinearLayoutManager(picker, 0, false));
            picker.recyclerSelected.setAdapter(picker.imageAdapter);
            picker.imageAdapter.notifyDataSetChanged();
        }
    }

    public ItemSelectClickListener(PhotoGalleryAdapter adapter, PhotoGalleryAdapter.PhotoViewHolder holder, Photo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
