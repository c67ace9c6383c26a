/*
 * Back button handler for the effects screen; it passes the tap to the activity's own
 * onBackPressed, so the same back handling runs as for the system back key.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;

public final class EffectsBackClickListener implements View.OnClickListener {
   public final ActivityEffects activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   public EffectsBackClickListener(ActivityEffects activity) {
      this.activity = activity;
   }
}
