/*
 * While colorCheckBox is ticked, a tap sets textEnabled and swaps the two button images so the
 * first one shows as active; with the box unticked the tap does nothing.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextColorOnClickListener implements View.OnClickListener {
    public final ActivityText activity;

    public TextColorOnClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onClick(View view) {
        if (activity.colorCheckBox.isChecked()) {
            // TextItemClickListener reads this flag: while it is true, the next colour tapped sets
            // startColor.
            activity.textEnabled = true;
            activity.singleColorButton.setImageResource(R.drawable.btn_color1_hover);
            activity.multiColorButton.setImageResource(R.drawable.btn_color2);
        }
    }
}
