/*
 * Click handler that passes index 1 to the held home activity's requestImage; the zero and two tab
 * listeners differ only in passing 0 and 2.
 */
package app.grid.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for tab 1 in grid
public final class GridTabOneClickListener implements View.OnClickListener {

    public final Activity_Grid_Home activity;

    public GridTabOneClickListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestImage(1);
    }
}
