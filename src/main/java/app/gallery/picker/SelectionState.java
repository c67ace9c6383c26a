package app.gallery.picker;

import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

/**
 * Holds the picker and the maximum number of images that may be selected.
 */
public final class SelectionState {
    public final ActivityImagePicker picker;
    /**
     * Checked against picker.selectedPhotos, not the adapter's selectedPaths.
     */
    public final int limit;

    public SelectionState(ActivityImagePicker picker, int limit) {
        this.picker = picker;
        this.limit = limit;
    }
}
