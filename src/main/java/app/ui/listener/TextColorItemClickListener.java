/*
 * Handles taps in the shadow color gallery: it stores the tapped color string as the shadow color
 * and redraws the preview text with a shadow in that color, using the activity's current shadow
 * radius and offset.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextColorItemClickListener implements AdapterView.OnItemClickListener {
   public final ActivityText activity;

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent == activity.shadowColorGallery) {
         try {
            activity.shadowColor = activity.shadowColorAdapter.colors.get(position);
            // Removing the shader drops any texture or gradient fill, so the plain startColor set
            // below becomes visible.
            activity.previewText.getPaint().setShader(null);
            TextView previewText = activity.previewText;
            float radius = activity.shadowRadius;
            // The same offset is used for x and y, so a positive value moves the shadow diagonally
            // down and to the right.
            float offset = activity.shadowOffset;
            previewText.setShadowLayer(radius, offset, offset, Color.parseColor(activity.shadowColor));
            activity.previewText.setTextColor(Color.parseColor(activity.startColor));
            activity.previewText.invalidate();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public TextColorItemClickListener(ActivityText activity) {
      this.activity = activity;
   }
}
