/*
 * Pager listener that keeps the home screen's header title and bottom bar in step with the
 * selected page. Each of pages 0, 1 and 2 gets a title and a fixed set of icons and label colors,
 * and the tab click listeners apply the same icon and color sets when they change the page. Scroll
 * callbacks are ignored.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ActivityHomeMain activity;

    public TabPageChangeListener(ActivityHomeMain activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(final int i, final float v, final int n) {

    }

    @Override
    public void onPageSelected(final int n) {
        // Any index outside 0 to 2 leaves the header and bar unchanged.
        if (n==0){
            // The title view is looked up on each change rather than cached.
            TextView t = (TextView) activity.findViewById(R.id.textname);
            t.setText("Instagram Stories");
            activity.homeImage.setImageResource(R.drawable.ic_home_press_btn_01);
            activity.instaImage.setImageResource(R.drawable.ic_instagram_bottom_press_btn_01_new);
            activity.downloadImage.setImageResource(R.drawable.ic_more_tool_bottom_unpress_01);
            activity.downloadText.setTextColor(Color.parseColor("#B2B2B2"));
            activity.instaText.setTextColor(Color.parseColor("#000000"));
        }
        else if (n==1){
            TextView t = (TextView) activity.findViewById(R.id.textname);
            // Page 1 greys both labels and uses the unpressed home icon; it is the only page that
            // does.
            t.setText("Video Downloader");
            activity.homeImage.setImageResource(R.drawable.ic_home_01_new);
            activity.instaImage.setImageResource(R.drawable.ic_instagram_bottom_01_new);
            activity.downloadImage.setImageResource(R.drawable.ic_more_tool_bottom_unpress_01);
            activity.downloadText.setTextColor(Color.parseColor("#B2B2B2"));
            activity.instaText.setTextColor(Color.parseColor("#B2B2B2"));
        }
        else if (n==2){
            TextView t = (TextView) activity.findViewById(R.id.textname);
            t.setText("More Tools");
            // Same icon and color set as MoreToolsTabListener.
            activity.homeImage.setImageResource(R.drawable.ic_home_press_btn_01);
            activity.instaImage.setImageResource(R.drawable.ic_instagram_bottom_01_new);
            activity.downloadImage.setImageResource(R.drawable.ic_more_tool_bottom_press_01_01);
            activity.downloadText.setTextColor(Color.parseColor("#000000"));
            activity.instaText.setTextColor(Color.parseColor("#B2B2B2"));

        }

    }

    @Override
    public void onPageScrollStateChanged(final int n) {

    }
}
