/*
 * Handles the back button on ViewImageActivity. A click routes to the activity's onBackPressed, so
 * the tap behaves like the system back key.
 */
package app.ui.listener2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.login.ViewImageActivity;

public final class ViewImageBackClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageBackClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
