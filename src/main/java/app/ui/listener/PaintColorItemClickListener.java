/*
 * Handles taps in the paint color gallery: it parses the tapped color string from the adapter and
 * passes it to the drawing view as the new paint color.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;

public final class PaintColorItemClickListener implements AdapterView.OnItemClickListener {
   public final ActivityPaint activity;

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent == this.activity.colorGallery) {
         // Adapter entries must be strings that Color.parseColor accepts, such as #RRGGBB.
         this.activity.drawView.setColorChanged(Color.parseColor(this.activity.colorAdapter.colors.get(position)));
      }
   }

   public PaintColorItemClickListener(ActivityPaint activity) {
      this.activity = activity;
   }
}
