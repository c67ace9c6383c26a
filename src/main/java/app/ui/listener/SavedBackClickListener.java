/*
 * Forwards every tap on its view to ActivitySavedSuccessfully.onBackPressed, so the button acts
 * the same as the system Back key on that screen.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySavedSuccessfully;

public final class SavedBackClickListener implements View.OnClickListener {
    public final ActivitySavedSuccessfully activity;

    public SavedBackClickListener(ActivitySavedSuccessfully activitySavedSuccessfully) {
        this.activity = activitySavedSuccessfully;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
