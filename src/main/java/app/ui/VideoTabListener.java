/*
 * Bottom-bar click handler that switches the home pager to page 1. It styles the bar as
 * TabPageChangeListener does for that page, with the unpressed home icon and both labels grey.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public final class VideoTabListener implements View.OnClickListener {
    public final ActivityHomeMain activity;

    public VideoTabListener(ActivityHomeMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // viewPager is static on ActivityHomeMain, so it is reached through the class, not the
        // stored activity.
        ActivityHomeMain.viewPager.setCurrentItem(1);
        activity.homeImage.setImageResource(R.drawable.ic_home_01_new);
        activity.instaImage.setImageResource(R.drawable.ic_instagram_bottom_01_new);
        activity.downloadImage.setImageResource(R.drawable.ic_more_tool_bottom_unpress_01);
        activity.downloadText.setTextColor(Color.parseColor("#B2B2B2"));
        activity.instaText.setTextColor(Color.parseColor("#B2B2B2"));
    }
}
