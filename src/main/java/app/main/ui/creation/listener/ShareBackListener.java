/*
 * A click on the share screen's back arrow runs the activity's own back handling, the same as the
 * system back key.
 */
package app.main.ui.creation.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;

/** Back arrow of the share screen. */
public final class ShareBackListener implements View.OnClickListener {
    public final Activity_Share activity;

    public ShareBackListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
