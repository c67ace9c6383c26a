/*
 * Stateless click handler that switches the static ActivityHomeMain.viewPager to page index 2. It
 * needs that pager to exist when the click arrives.
 */
package app.home.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public final class OpenSearchTabListener implements View.OnClickListener {
    public static final OpenSearchTabListener INSTANCE = new OpenSearchTabListener();

    private OpenSearchTabListener() {
    }

    @Override
    public final void onClick(View view) {
        int i = InstagramDownloadFragment.DEFAULT_MODE;
        ActivityHomeMain.viewPager.setCurrentItem(2);
    }
}
