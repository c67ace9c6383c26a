/*
 * Moves the pager activity's viewPager to page 1. It swaps the bottom icons so the download tab
 * shows pressed and the first tab unpressed, mirroring FirstTabListener.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

// SecondTabListener.java — handles pressing the second tab

public final class SecondTabListener implements View.OnClickListener {
    public final Activity_Facebook_Pager activity;

    @Override
    public final void onClick(View v) {
        Activity_Facebook_Pager pager = this.activity;

        // Both icons are replaced on every click, so their state does not depend on which tab was
        // shown before.
        pager.viewPager.setCurrentItem(1);
        pager.facebookTab.setImageDrawable(pager.getResources().getDrawable(R.drawable.ic_facebook_bottom_unpress_01_main));
        pager.downloadTab.setImageDrawable(pager.getResources().getDrawable(R.drawable.ic_download_bottom_press_01_main));
    }

    public SecondTabListener(Activity_Facebook_Pager pager) {
        this.activity = pager;
    }
}
