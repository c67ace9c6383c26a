/*
 * Click handler on the main screen whose only action is to call clear on the activity's brush
 * overlay view.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class SqMainClickListener implements View.OnClickListener {
   public final ActivitySqMain activity;

   @Override
   public final void onClick(View view) {
      this.activity.brushOverlay.clear();
   }

   public SqMainClickListener(ActivitySqMain activity) {
      this.activity = activity;
   }
}
