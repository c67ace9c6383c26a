/*
 * On a tap, gives the layout passed first the selected background and the other two the plain one,
 * then fills loaderView with emojiTwoList so the sticker grid shows that set.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ShapeSelectSecondClickListener implements View.OnClickListener {
    public final ActivitySqMain activity;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;

    public ShapeSelectSecondClickListener(ActivitySqMain activitySqMain, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.activity = activitySqMain;
        this.firstLayout = relativeLayout;
        this.secondLayout = relativeLayout2;
        this.thirdLayout = relativeLayout3;
    }

    @Override
    public final void onClick(View view) {
        // The highlight follows constructor argument order only, so which on-screen layout lights
        // up is decided entirely by the caller; all three backgrounds are reset on each tap.
        firstLayout.setBackground(activity.getResources().getDrawable(R.drawable.button_shape_selected));
        secondLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_edit));
        thirdLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_edit));
        // Replaces the adapter's items with this set; selected flags set by
        // ToggleItemClickListener live on the items themselves.
        activity.loaderView.setItems(activity.emojiTwoList);
    }
}
