/*
 * Image loader callback that sets a loaded bitmap as the foreground drawable of the main screen's
 * canvas layout, so it is drawn over the layout's content. The loading indicator is shown when a
 * load starts and hidden on completion, failure and cancellation.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class SqImageLoadListener implements ImageLoadingListener {
   public final ActivitySqMain activity;

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      this.activity.showLoading(false);
      if (bitmap != null) {
         try {
            // An exception here is only printed; the indicator is already hidden, and the layout
            // keeps its previous foreground.
            activity.canvasLayout.setForeground(new BitmapDrawable(activity.getResources(), bitmap));
         } catch (Exception e) {
            e.printStackTrace();
         }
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

   public SqImageLoadListener(ActivitySqMain activity) {
      this.activity = activity;
   }
}
