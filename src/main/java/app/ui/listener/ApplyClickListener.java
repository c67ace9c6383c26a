package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

/**
 * Collects checked stickers from all three categories, clears every check, and starts loading each
 * collected sticker's image.
 */
public final class ApplyClickListener implements View.OnClickListener {
   public final ActivitySqMain activity;

   @Override
   public final void onClick(View view) {
      ActivitySqMain activity = this.activity;
      activity.stickerDialog.dismiss();
      // Rebuilt on every apply, so stickers chosen earlier are not loaded again.
      activity.selectedStickers.clear();
      // Collect the checked items of every category and reset their selection.
      for (int index = 0; index < activity.firstCategoryItems.size(); index++) {
         if (activity.firstCategoryItems.get(index).selected) {
            activity.selectedStickers.add(activity.firstCategoryItems.get(index));
         }
         activity.firstCategoryItems.get(index).selected = false;
      }
      for (int index = 0; index < activity.secondCategoryItems.size(); index++) {
         if (activity.secondCategoryItems.get(index).selected) {
            activity.selectedStickers.add(activity.secondCategoryItems.get(index));
         }
         activity.secondCategoryItems.get(index).selected = false;
      }
      for (int index = 0; index < activity.thirdCategoryItems.size(); index++) {
         if (activity.thirdCategoryItems.get(index).selected) {
            activity.selectedStickers.add(activity.thirdCategoryItems.get(index));
         }
         activity.thirdCategoryItems.get(index).selected = false;
      }
      // Null or empty paths are skipped; every other path starts its own load with a new listener
      // that adds the bitmap as a sticker.
      if (activity.selectedStickers.size() > 0) {
         for (int index = 0; index < activity.selectedStickers.size(); index++) {
            String path = activity.selectedStickers.get(index).path;
            if (path != null && path.length() != 0) {
               activity.imageLoader.i(path, new MainBitmapLoadListener(activity));
            }
         }
      }
   }

   public ApplyClickListener(ActivitySqMain activity) {
      this.activity = activity;
   }
}
