/*
 * Applies a colour tapped in ActivityText's colour gallery to the text. textEnabled decides
 * whether the tap sets startColor or endColor, and shadowEnabled collapses the gradient to
 * startColor alone.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivityText activity;

    public TextItemClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView == activity.colorGallery) {
            if (activity.textEnabled) {
                activity.startColor = activity.colorAdapter.colors.get(i);
            } else {
                activity.endColor = activity.colorAdapter.colors.get(i);
            }
            // For example, with shadowEnabled set and textEnabled false, a tap changes only
            // endColor, while applyGradient still receives startColor for both ends, so the text
            // looks unchanged.
            if (activity.shadowEnabled) {
                String color = activity.startColor;
                activity.applyGradient(color, color);
            } else {
                activity.applyGradient(activity.startColor, activity.endColor);
            }
        }
    }
}
