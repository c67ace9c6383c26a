/*
 * Click handler that routes a tap on the exit screen to the activity's onBackPressed, matching the
 * system back button.
 */
package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

public final class ExitBackListener implements View.OnClickListener {
    public final ExitAppActivity activity;

    public ExitBackListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
