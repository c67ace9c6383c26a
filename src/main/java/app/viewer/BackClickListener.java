/*
 * Sends a click on the pager screen's back control to the activity's onBackPressed, the same path
 * as the system Back key.
 */
package app.viewer;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;

public final class BackClickListener implements View.OnClickListener {
    public final Activity_ImagePagerView activity;

    public BackClickListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
