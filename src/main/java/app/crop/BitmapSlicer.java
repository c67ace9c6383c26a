/*
 * Cuts a bitmap into a grid of equal slices sized from the crop view's gridSize and saves each
 * slice to the cache through BitmapUtils. It then hands the list of URIs to the result listener
 * and redraws the crop view if it is initialized.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import java.util.ArrayList;

import app.crop.callback.ResultListener;
import app.image.BitmapUtils;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class BitmapSlicer implements Runnable {
  public final CropImageView cropView;
  public final ResultListener listener;
  public final Bitmap bitmap;

  public BitmapSlicer(CropImageView cropView, ResultListener listener, Bitmap bitmap) {
    this.cropView = cropView;
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override public final void run() {
    if (listener != null) {
      ArrayList<Uri> uris = new ArrayList<>();
      new ArrayList<Uri>();
      // Cut the bitmap into a grid of equal slices and save each one
      int sliceWidth = bitmap.getWidth() / (int) cropView.gridSize.x;
      int sliceHeight = bitmap.getHeight() / (int) cropView.gridSize.y;
      for (int row = 0; row < cropView.gridSize.y; row++) {
        for (int col = 0; col < cropView.gridSize.x; col++) {
          // Offsets come from the grid position: with 333 by 250 slices, row 1, column 2 starts at
          // x 666, y 250.
          Bitmap slice = Bitmap.createBitmap(bitmap, sliceWidth * col, sliceHeight * row,
              sliceWidth, sliceHeight);
          if (slice == null) {
            Toast.makeText(cropView.getContext(), "Oops! something went wrong...",
                Toast.LENGTH_LONG).show();
            // Returning here skips both the listener call and the redraw below.
            return;
          }
          // The name joins the row and column digits, so row 1, column 2 is saved as 12.jpg, and
          // URIs are listed row by row.
          uris.add(BitmapUtils.saveBitmapToCache(cropView.getContext(), slice, "" + row + col + ".jpg"));
          slice.recycle();
        }
      }
      listener.onResult(uris);
    }
    if (cropView.isInitialized) {
      cropView.invalidate();
    }
  }
}
