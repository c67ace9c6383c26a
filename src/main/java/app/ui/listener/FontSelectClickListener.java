/*
 * Applies the font tapped in ActivityText's font gallery to the preview text, creating the
 * typeface from the app assets by the name at the tapped position.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class FontSelectClickListener implements AdapterView.OnItemClickListener {
    public final ActivityText activity;

    public FontSelectClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView == activity.fontGallery) {
            // A font file that is missing or cannot be read makes createFromAsset throw; the trace
            // is printed and the preview keeps its previous typeface.
            try {
                activity.previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontAdapter.fontNames.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
