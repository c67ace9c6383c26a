/*
 * Handles taps in two lists of ActivitySqMain: the pattern list, and any other adapter view, which
 * is treated as the background list. In both, the tapped cell gets the selected background and the
 * previously chosen cell goes back to the plain one. The chosen entry then becomes the canvas
 * background, either loaded from its path through loadBackgroundImage or drawn as a solid colour
 * bitmap.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import app.io.MediaSaver;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ColorItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySqMain activity;

    public ColorItemClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String path;
        if (adapterView == activity.patternList) {
            View selectedView = activity.optionPanel;
            // Both branches share optionPanel and patternPosition, so picking a cell in one list
            // also unhighlights the cell last picked in the other.
            if (selectedView != view && selectedView != null) {
                selectedView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_edit));
            }
            // A repeat tap on the same view at the same position changes nothing here; a new
            // position or a different view object updates the highlight and both fields.
            if (activity.patternPosition != i || selectedView != view) {
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.button_shape_selected));
                activity.patternPosition = i;
                activity.optionPanel = view;
            }
            path = activity.patternAdapter.paths.get(i);
        } else {
            View selectedView = activity.optionPanel;
            if (selectedView != view && selectedView != null) {
                selectedView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_edit));
            }
            if (activity.patternPosition != i || selectedView != view) {
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.button_shape_selected));
                activity.patternPosition = i;
                activity.optionPanel = view;
            }
            // Entries that are not file URIs are colour strings.
            if (!activity.backgroundAdapter.items.get(i).startsWith("file:///")) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and this handler does not catch it; on success it returns before
                // loadBackgroundImage.
                activity.setBaseBitmap(MediaSaver.createColorBitmap(Color.parseColor(activity.backgroundAdapter.items.get(i))));
                return;
            }
            path = activity.backgroundAdapter.items.get(i);
        }
        // Both file-based branches end here; pattern entries are always passed as paths, with no
        // colour-string check.
        activity.loadBackgroundImage(path);
    }
}
