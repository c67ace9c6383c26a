/*
 * Done button handler: it returns the selected effect position under the "effect_position" extra
 * with RESULT_OK and finishes the effects activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;

public final class EffectsDoneClickListener implements View.OnClickListener {
   public final ActivityEffects activity;

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent();
      // selectedPosition holds the value EffectItemClickListener last stored.
      intent.putExtra("effect_position", this.activity.selectedPosition);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }

   public EffectsDoneClickListener(ActivityEffects activity) {
      this.activity = activity;
   }
}
