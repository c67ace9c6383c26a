/*
 * Click handler that passes index 2 to the held home activity's requestImage; the zero and one tab
 * listeners differ only in passing 0 and 1.
 */
package app.grid.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for tab 2 in grid
public final class GridTabTwoClickListener implements View.OnClickListener {

    public final Activity_Grid_Home activity;

    public GridTabTwoClickListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestImage(2);
    }
}
