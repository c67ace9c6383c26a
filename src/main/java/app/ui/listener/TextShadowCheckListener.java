/*
 * Checkbox click handler that switches the preview text between a two-color gradient and a single
 * flat color.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CheckBox;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextShadowCheckListener implements View.OnClickListener {
   public final ActivityText activity;

   @Override
   public final void onClick(View view) {
      // isChecked already reflects the new state when onClick runs.
      if (((CheckBox) view).isChecked()) {
         // When checked, shadowEnabled is set to false and the gradient runs from startColor to
         // endColor.
         activity.shadowEnabled = false;
         activity.applyGradient(activity.startColor, activity.endColor);
      } else {
         // When unchecked, the single-color button is highlighted and the two-color button reset;
         // passing startColor as both ends of the gradient gives a flat color.
         activity.textEnabled = true;
         activity.singleColorButton.setImageResource(R.drawable.btn_color1_hover);
         activity.multiColorButton.setImageResource(R.drawable.btn_color2);
         activity.shadowEnabled = true;
         String firstColor = activity.startColor;
         activity.applyGradient(firstColor, firstColor);
      }
   }

   public TextShadowCheckListener(ActivityText activity) {
      this.activity = activity;
   }
}
