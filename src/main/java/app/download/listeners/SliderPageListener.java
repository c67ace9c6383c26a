package app.download.listeners;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

public class SliderPageListener implements ViewPager.i_2
{
    public final Activity_ViewSliderImage activity;

    public SliderPageListener(Activity_ViewSliderImage activity) { this.activity=activity; }

    /**
     * Updates the file name, the one-based counter and the activity's position, e.g. index 2 of 5
     * shows "3 / 5".
     */
    @Override
    public void a(int position, float f, int i2) {
        File file = new File(this.activity.imagePaths.get(position));
        this.activity.nameText.setText(file.getName());
        this.activity.totalText.setText((position+1)+" / "+activity.imagePaths.size());
        this.activity.position = position;
    }

    @Override
    public void c(int state) {
    }

    @Override
    public void d(int position) {
    }
}
