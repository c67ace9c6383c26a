/*
 * Back button handler for the paint screen; it passes the tap to the activity's onBackPressed, so
 * it behaves like the system back key.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;

public final class PaintBackClickListener implements View.OnClickListener {
   public final ActivityPaint activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public PaintBackClickListener(ActivityPaint activity) {
      this.activity = activity;
   }
}
