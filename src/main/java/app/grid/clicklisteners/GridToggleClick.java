/*
 * Tells the grid activity to build its grids when tapped, always passing true to makeGrids; what
 * that flag selects is decided inside the activity.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;

public final class GridToggleClick implements View.OnClickListener {
    public final ActivityGrid activity;

    public GridToggleClick(ActivityGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.makeGrids(true);
    }
}
