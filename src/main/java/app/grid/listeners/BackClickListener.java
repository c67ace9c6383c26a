/*
 * Click handler that forwards a tap to the held home activity's onBackPressed, so tapping the view
 * behaves like the system back key.
 */
package app.grid.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for back button
public final class BackClickListener implements View.OnClickListener {

    public final Activity_Grid_Home activity;

    public BackClickListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
