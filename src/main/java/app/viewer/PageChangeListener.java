package app.viewer;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;

public class PageChangeListener implements ViewPager.i_2 {
    public final Activity_ImagePagerView activity;

    public PageChangeListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        File file = new File(activity.imagePaths.get(position));

        activity.nameText.setText(file.getName());
        activity.totalText.setText(position + 1 + " / " + activity.imagePaths.size());
        activity.position = position;
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void d(int i) {
    }
}
