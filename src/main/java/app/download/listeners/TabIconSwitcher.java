/*
 * Swaps the two bottom tab icons of the pager activity when a page is selected, so the icon for
 * the visible page uses its pressed drawable and the other uses its unpressed one.
 */
package app.download.listeners;

import androidx.viewpager.widget.ViewPager;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

public class TabIconSwitcher implements ViewPager.OnPageChangeListener{
    public final Activity_Facebook_Pager activity;
    public TabIconSwitcher(Activity_Facebook_Pager activity){ this.activity=activity; }

    /**
     * Only selection matters here; scroll events are ignored.
     */
    @Override public void onPageScrolled(int position, float offset, int offsetPixels) { }
    @Override public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageSelected(int position)
    {
        // Index 0 lights the first tab; every other index lights the download tab, so a third page
        // would light it as well.
        if (position == 0) {
            activity.facebookTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_facebook_bottom_press_01_main));
            activity.downloadTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_bottom_unpress_01_main));
            return;
        }
        activity.facebookTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_facebook_bottom_unpress_01_main));
        activity.downloadTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_bottom_press_01_main));
    }
}
