/*
 * Forwards every tap on its view to ActivitySqMain.onBackPressed, so the button behaves exactly
 * like the system Back key on that screen.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class BackClickListener implements View.OnClickListener {
    public final ActivitySqMain activity;

    public BackClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
