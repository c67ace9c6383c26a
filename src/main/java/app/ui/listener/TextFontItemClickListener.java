/*
 * Handles taps in the texture gallery. It evicts the tapped path from the loader's memory and disk
 * caches, then loads the image again. TextImageLoadListener then applies the loaded bitmap as a
 * fill on the preview text.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextFontItemClickListener implements AdapterView.OnItemClickListener {
   public final ActivityText activity;

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (parent == activity.textureGallery) {
         String path = activity.textureAdapter.paths.get(position);
         // Drop cached copies so the pattern is loaded fresh.
         MemoryCacheUtils.removeFromCache(path, activity.config.getMemoryCache());
         DiskCacheUtils.removeFromCache(path, activity.config.getDiskCache());
         // config acts as the image loader here: it supplies both caches and performs the load.
         activity.config.loadImage(path, new TextImageLoadListener(activity));
      }
   }

   public TextFontItemClickListener(ActivityText activity) {
      this.activity = activity;
   }
}
