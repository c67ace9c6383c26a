/*
 * Keeps the slider activity's header in sync with the pager. On each scroll callback it shows the
 * current file's name and a one-based counter, and records the page index in activity.position for
 * the share action to read.
 */
package app.download.listeners;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

public class SliderPageListener implements ViewPager.OnPageChangeListener
{
    public final Activity_ViewSliderImage activity;

    public SliderPageListener(Activity_ViewSliderImage activity) { this.activity=activity; }

    @Override
    public void onPageScrolled(int position, float f, int i2) {
        File file = new File(this.activity.mediaStatusArrayList.get(position));
        this.activity.t1.setText(file.getName());
        // The counter is one-based: page 0 of 5 shows "1 / 5".
        this.activity.t2.setText((position+1)+" / "+activity.mediaStatusArrayList.size());
        this.activity.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
