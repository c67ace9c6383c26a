/*
 * Click handler that passes index 0 to the held home activity's requestImage; the one and two tab
 * listeners differ only in passing 1 and 2.
 */
package app.grid.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for tab 0 in grid
public final class GridTabZeroClickListener implements View.OnClickListener {

    public final Activity_Grid_Home activity;

    public GridTabZeroClickListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestImage(0);
    }
}
