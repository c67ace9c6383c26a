/*
 * Sends a tap on the back button to the pager activity's onBackPressed, the same handling the
 * system back key triggers.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

// FacebookBackListener.java — handles back button press

public final class FacebookBackListener implements View.OnClickListener {
    public final Activity_Facebook_Pager activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public FacebookBackListener(Activity_Facebook_Pager activity) {
        this.activity = activity;
    }
}
