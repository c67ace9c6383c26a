/*
 * Wipes the painting on ActivitySqMain's brush overlay and empties its stroke records when its
 * view is tapped.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect.BlurOverlayBrushView;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ClearDrawClickListener implements View.OnClickListener {
    public final ActivitySqMain activity;

    public ClearDrawClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onClick(View view) {
        BlurOverlayBrushView brushView = activity.brushOverlay;
        Bitmap bitmap = brushView.overlayBitmap;
        // The bitmap is wiped only while it exists and is not recycled, because drawing into a
        // recycled bitmap throws; the two stroke lists are cleared in every case.
        if (bitmap != null && !bitmap.isRecycled()) {
            // CLEAR mode makes every pixel transparent whatever colour is passed, and
            // setImageBitmap is called again so the view shows the wiped bitmap.
            new Canvas(brushView.overlayBitmap).drawColor(-16711936, PorterDuff.Mode.CLEAR);
            brushView.setImageBitmap(brushView.overlayBitmap);
        }
        brushView.strokeList.clear();
        brushView.strokeHistory.clear();
    }
}
