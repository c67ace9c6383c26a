/*
 * Bottom-bar click handler that moves the home pager to page 2 and marks the more-tools tab as
 * selected through icons and label colors. This is the same state TabPageChangeListener sets for
 * page 2, apart from the title.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public final  class MoreToolsTabListener implements View.OnClickListener {
    public final ActivityHomeMain activity;

    public MoreToolsTabListener(ActivityHomeMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityHomeMain  activity = this.activity;
            ActivityHomeMain.viewPager.setCurrentItem(2);
            activity.homeImage.setImageResource(R.drawable.ic_home_press_btn_01);
            activity.instaImage.setImageResource(R.drawable.ic_instagram_bottom_01_new);
            // Pressed more-tools icon with a black label; the Instagram label turns grey.
            activity.downloadImage.setImageResource(R.drawable.ic_more_tool_bottom_press_01_01);
            activity.downloadText.setTextColor(Color.parseColor("#000000"));
            activity.instaText.setTextColor(Color.parseColor("#B2B2B2"));

    }
}
