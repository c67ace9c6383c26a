/*
 * Handles taps in the activity's brushEffectsList. The highlight moves from the last selected
 * cell, stored in panelView, to the tapped cell, and 50 ms later a BrushRunnable runs for the
 * tapped position.
 */
package app.ui.listener;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySqMain activity;

    public GridItemClickListener(ActivitySqMain activityMain) {
        this.activity = activityMain;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final ActivitySqMain outerHandler = this.activity;
        // Taps from any other AdapterView are ignored.
        if (adapterView != outerHandler.brushEffectsList) {
            return;
        }
        View view2 = outerHandler.panelView;
        // The previous cell goes back to plain unless it is the tapped cell itself or none was
        // selected yet.
        if (!(view2 == view || view2 == null)) {
            view2.setBackground(androidx.core.content.ContextCompat.getDrawable(outerHandler, R.drawable.bg_edit));
        }
        if (outerHandler.backgroundPosition != position) {
            view.setBackground(androidx.core.content.ContextCompat.getDrawable(outerHandler, R.drawable.button_shape_selected));
            outerHandler.backgroundPosition = position;
            outerHandler.panelView = view;
        }
        // new Handler() uses the looper of the calling thread, so the runnable runs after this
        // click returns. It also runs on a repeat tap of the selected cell.
        new Handler().postDelayed(new BrushRunnable(outerHandler, position), 50);
    }
}
