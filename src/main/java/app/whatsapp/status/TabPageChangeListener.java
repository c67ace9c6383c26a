/*
 * Keeps the status screen's two bottom tab icons in step with the pager. Page 0 shows the status
 * icon pressed and the download icon unpressed, and page 1 shows the reverse. Every page change
 * also shows the filter spinner.
 */
package app.whatsapp.status;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Activity_Whatsapp_Status activity;

    public TabPageChangeListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 change the icons; any other position leaves them as they were.
        if (position == 0) {

            activity.downloadTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_bottom_unpress_01_main));
            activity.statusTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_status_press_01_wp));
        } else if (position == 1) {

            activity.downloadTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_bottom_press_01_main));
            activity.statusTab.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_status_unpress_01_wp));
        }

        // This runs for every selected page, whichever branch ran above.
        activity.filterSpinner.setVisibility(View.VISIBLE);
    }
}
