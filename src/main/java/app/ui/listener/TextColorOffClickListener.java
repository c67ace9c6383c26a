/*
 * While colorCheckBox is ticked, a tap clears textEnabled and swaps the two button images so the
 * second one shows as active; with the box unticked the tap does nothing.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextColorOffClickListener implements View.OnClickListener {
    public final ActivityText activity;

    public TextColorOffClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onClick(View view) {
        if (activity.colorCheckBox.isChecked()) {
            // TextItemClickListener reads this flag: while it is false, the next colour tapped
            // sets endColor instead of startColor.
            activity.textEnabled = false;
            activity.singleColorButton.setImageResource(R.drawable.btn_color1);
            activity.multiColorButton.setImageResource(R.drawable.btn_color2_hover);
        }
    }
}
