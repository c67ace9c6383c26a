/*
 * Posts a BitmapSlicer for the same view, listener and bitmap onto the crop view's handler, so the
 * slicing runs on that handler's thread.
 */
package app.crop;

import android.graphics.Bitmap;

import app.crop.callback.ResultListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class SlicePoster implements Runnable {
  public final CropImageView cropView;
  public final ResultListener listener;
  public final Bitmap bitmap;

  public SlicePoster(CropImageView cropView, ResultListener listener, Bitmap bitmap) {
    this.cropView = cropView;
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override public final void run() {
    // With no listener nothing is posted, and the crop view is not redrawn.
    if (listener != null) {
      cropView.handler.post(new BitmapSlicer(cropView, listener, bitmap));
    }
  }
}
