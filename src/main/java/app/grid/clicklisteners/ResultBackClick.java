/*
 * Sends a tap on the grid result screen's back button to that activity's own back handling, using
 * the activity passed to the constructor.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityResultGrid;

public final class ResultBackClick implements View.OnClickListener {
    public final ActivityResultGrid activity;

    public ResultBackClick(ActivityResultGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
