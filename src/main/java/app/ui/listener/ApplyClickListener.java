/*
 * Handles the apply button of the sticker dialog. It closes the dialog, gathers every selected
 * item from the three emoji lists into stickerList in list order, and clears all their selection
 * flags. It then starts an asynchronous image load for each gathered item whose value is
 * non-empty. Each load reports to a new MainBitmapLoadListener, which adds the loaded bitmap as a
 * sticker view.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ApplyClickListener implements View.OnClickListener {
   public final ActivitySqMain activity;

   @Override
   public final void onClick(View view) {
      activity.dialogWindow.dismiss();
      // stickerList is rebuilt from scratch on each click, so picks from an earlier apply are not
      // added again.
      activity.stickerList.clear();
      // Collect the checked items of every category and reset their selection.
      for (int index = 0; index < activity.emojiOneList.size(); index++) {
         if (activity.emojiOneList.get(index).selected) {
            activity.stickerList.add(activity.emojiOneList.get(index));
         }
         // Every item's flag is reset, picked or not, so the next apply starts with nothing
         // selected.
         activity.emojiOneList.get(index).selected = false;
      }
      for (int index = 0; index < activity.emojiTwoList.size(); index++) {
         if (activity.emojiTwoList.get(index).selected) {
            activity.stickerList.add(activity.emojiTwoList.get(index));
         }
         activity.emojiTwoList.get(index).selected = false;
      }
      for (int index = 0; index < activity.emojiThreeList.size(); index++) {
         if (activity.emojiThreeList.get(index).selected) {
            activity.stickerList.add(activity.emojiThreeList.get(index));
         }
         activity.emojiThreeList.get(index).selected = false;
      }
      if (activity.stickerList.size() > 0) {
         for (int index = 0; index < activity.stickerList.size(); index++) {
            String path = activity.stickerList.get(index).value;
            // Items with a null or empty value are skipped and start no load.
            if (path != null && path.length() != 0) {
               activity.imageLoader.loadImage(path, new MainBitmapLoadListener(activity));
            }
         }
      }
   }

   public ApplyClickListener(ActivitySqMain activity) {
      this.activity = activity;
   }
}
