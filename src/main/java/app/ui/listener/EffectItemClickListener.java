/*
 * Handles taps in the effect gallery: it moves the highlight to the tapped view and runs
 * ApplyEffectTask for the tapped position.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;

public final class EffectItemClickListener implements AdapterView.OnItemClickListener {
   public final ActivityEffects activity;

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent == activity.effectGallery) {
         View previous = activity.selectedView;
         // The previous view gets the plain background back only when a different view was tapped.
         if (previous != view && previous != null) {
            previous.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_edit));
         }
         // Tapping the position that is already selected leaves the highlight and the stored
         // selection unchanged, but the effect below is still reapplied.
         if (activity.selectedPosition != position) {
            view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.button_shape_selected));
            activity.selectedPosition = position;
            activity.selectedView = view;
         }
         // ApplyEffectTask is an inner class, so it is created through the activity instance; a
         // new task runs on every tap.
         activity.new ApplyEffectTask(position).execute(new Void[0]);
      }
   }

   public EffectItemClickListener(ActivityEffects activity) {
      this.activity = activity;
   }
}
