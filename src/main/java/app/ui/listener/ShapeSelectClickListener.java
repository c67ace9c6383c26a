/*
 * On a tap, gives the layout passed first the selected background and the other two the plain one,
 * then fills loaderView with emojiThreeList so the sticker grid shows that set.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ShapeSelectClickListener implements View.OnClickListener {
    public final ActivitySqMain activity;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;

    public ShapeSelectClickListener(ActivitySqMain activitySqMain, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.activity = activitySqMain;
        this.firstLayout = relativeLayout;
        this.secondLayout = relativeLayout2;
        this.thirdLayout = relativeLayout3;
    }

    @Override
    public final void onClick(View view) {
        // The three layouts are fixed when the listener is created, so the caller's argument order
        // decides which one is highlighted; the backgrounds are set again on every tap, with no
        // check of their earlier state.
        firstLayout.setBackground(activity.getResources().getDrawable(R.drawable.button_shape_selected));
        secondLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_edit));
        thirdLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_edit));
        // Replaces the adapter's items with this set; selected flags toggled by
        // ToggleItemClickListener live on the items themselves.
        activity.loaderView.setItems(activity.emojiThreeList);
    }
}
