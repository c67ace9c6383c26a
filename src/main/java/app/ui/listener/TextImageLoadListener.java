/*
 * Image loader callback for text textures. It shows the activity's progress indicator while a load
 * runs. On completion it fills the preview text's glyphs with the bitmap through a BitmapShader
 * and redraws the text. Failure and cancellation only hide the indicator.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public class TextImageLoadListener implements ImageLoadingListener {
   public final ActivityText text;

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      this.text.showProgress(false);
      if (bitmap != null) {
         try {
            // Fill the text glyphs with the loaded texture.
            Shader.TileMode mode = Shader.TileMode.REPEAT;
            // The shader replaces the text color as the fill until some other code sets the shader
            // back to null.
            text.previewText.getPaint().setShader(new BitmapShader(bitmap, mode, mode));
            text.previewText.invalidate();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
      this.text.showProgress(true);
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      this.text.showProgress(false);
   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
      this.text.showProgress(false);
   }

   public TextImageLoadListener(ActivityText text) {
      this.text = text;
   }
}
