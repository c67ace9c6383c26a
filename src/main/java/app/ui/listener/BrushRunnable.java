/*
 * Sets the brush at index from the activity's cached brush list on the overlay view, then clears
 * the static brushLoading flag to mark the load as finished.
 */
package app.ui.listener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect.BlurOverlayBrushView;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class BrushRunnable implements Runnable {
    public final ActivitySqMain activity;
    public final int index;

    @Override
    public final void run() {
        this.activity.brushOverlay.setBrushResFoundMap(this.activity.assetCache.brushes.get(this.index));
        // The flag is cleared only after the brush is set, so it stays raised until the brush is
        // in place.
        BlurOverlayBrushView.brushLoading = false;
    }

    public BrushRunnable(ActivitySqMain activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
