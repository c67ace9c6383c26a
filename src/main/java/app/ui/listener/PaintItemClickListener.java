/*
 * Handles taps in two paint galleries. A tap in the pattern gallery reloads the pattern image at
 * that path through the image loader. A tap in the background gallery turns the chosen color
 * string into a solid bitmap and sets it as the background. Taps from any other adapter view are
 * ignored.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import app.io.MediaSaver;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;

public final class PaintItemClickListener implements AdapterView.OnItemClickListener {
   public final ActivityPaint activity;

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent == activity.patternGallery) {
         String path = activity.patternAdapter.paths.get(position);
         // Drop cached copies so the pattern is loaded fresh.
         MemoryCacheUtils.removeFromCache(path, activity.imageLoader.getMemoryCache());
         DiskCacheUtils.removeFromCache(path, activity.imageLoader.getDiskCache());
         // The loaded bitmap is handled later by PaintImageLoadListener, not by this method.
         activity.imageLoader.loadImage(path, new PaintImageLoadListener(activity));
      } else if (parent == activity.backgroundGallery) {
         // Background entries must be color strings that Color.parseColor accepts.
         activity.setBackImage(MediaSaver.createColorBitmap(Color.parseColor(activity.backgroundAdapter.items.get(position))));
      }
   }

   public PaintItemClickListener(ActivityPaint activity) {
      this.activity = activity;
   }
}
