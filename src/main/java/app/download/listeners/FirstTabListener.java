/*
 * Switches the pager activity's viewPager to page 0. It swaps the two bottom icons so the first
 * tab shows pressed and the download tab unpressed. SecondTabListener does the same for page 1.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

// FirstTabListener.java — handles pressing the first tab

public final class FirstTabListener implements View.OnClickListener {
    public final Activity_Facebook_Pager activity;

    @Override
    public final void onClick(View v) {
        Activity_Facebook_Pager pager = this.activity;

        // Both icons are replaced on every click, so the pair ends in the same state whichever tab
        // was shown before.
        pager.viewPager.setCurrentItem(0);
        pager.facebookTab.setImageDrawable(pager.getResources().getDrawable(R.drawable.ic_facebook_bottom_press_01_main));
        pager.downloadTab.setImageDrawable(pager.getResources().getDrawable(R.drawable.ic_download_bottom_unpress_01_main));
    }

    public FirstTabListener(Activity_Facebook_Pager pager) {
        this.activity = pager;
    }
}
