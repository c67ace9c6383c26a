/*
 * Image loader callback for sticker images on the main screen. It shows the loading indicator when
 * a load starts and hides it on completion, failure or cancellation. A completed, non-null bitmap
 * is added as a new sticker view.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class MainBitmapLoadListener implements ImageLoadingListener {
   public final ActivitySqMain activity;

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      this.activity.showLoading(false);
      // A null bitmap adds nothing, but the indicator has already been hidden above.
      if (bitmap != null) {
         this.activity.addStickerView(bitmap);
      }
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      this.activity.showLoading(true);
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      this.activity.showLoading(false);
   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
      this.activity.showLoading(false);
   }

   public MainBitmapLoadListener(ActivitySqMain activity) {
      this.activity = activity;
   }
}
