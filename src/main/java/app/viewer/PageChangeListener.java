/*
 * Keeps the pager screen's name label, its counter label and its position field in step with the
 * page being scrolled.
 */
package app.viewer;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Activity_ImagePagerView activity;

    public PageChangeListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll callback, where position is the first visible page, so page 3
        // of 10 shows "3 / 10" from position 2.
        File file = new File(activity.imagePaths.get(position));

        activity.nameText.setText(file.getName());
        activity.totalText.setText(position + 1 + " / " + activity.imagePaths.size());
        // ShareClickListener reads this index to choose which file to share.
        activity.position = position;
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
