/*
 * Removes one photo from the selected-images strip when its remove control is clicked, then
 * refreshes the strip.
 */
package app.gallery.picker;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

public final class RemoveImageListener implements View.OnClickListener {
    public final ActivityImagePicker.ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;

        // Uses the position captured when the listener was built; an index past the end of the
        // list throws.
        adapter.photos.remove(position);
        adapter.notifyDataSetChanged();
    }

    public RemoveImageListener(ActivityImagePicker.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
