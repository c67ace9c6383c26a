/*
 * Load callback for the crop view. It hides the progress indicator whether the image loaded or
 * not, and on failure it also shows the localized load-failure message through the activity's
 * errorNotifier.
 */
package app.ui.listener;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public class CropLoadErrorCallback implements LoadCallback {
   public final SquareActivityCrop activity;

   public void onSuccess() {
      this.activity.showProgress(false);
   }

   public void onError(Throwable error) {
      this.activity.showProgress(false);
      SquareActivityCrop crop = this.activity;
      crop.errorNotifier.show(crop, crop.getString(R.string.Fail_to_load_image));
   }

   public CropLoadErrorCallback(SquareActivityCrop activity) {
      this.activity = activity;
   }
}
