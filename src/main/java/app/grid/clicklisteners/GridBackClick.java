/*
 * Sends a tap on the grid screen's back button to the activity's own back handling, using the
 * activity reference passed to the constructor.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;

public final class GridBackClick implements View.OnClickListener {
    public final ActivityGrid activity;

    public GridBackClick(ActivityGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
