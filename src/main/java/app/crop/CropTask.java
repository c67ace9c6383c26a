/*
 * Crops the photo outside the view. It loads the photo from uri with MAX_SIZE as the size limit,
 * rotates it by the view's angle, and cuts the frame out in the loaded bitmap's pixel coordinates.
 * When the view sets an output size it scales the result to that size, then passes it to
 * SlicePoster. Any failure is posted to the view's handler as an ErrorRunnable for the listener.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import app.crop.callback.ResultListener;
import app.image.BitmapUtils;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.LoadImageTask;

/**
 * Crops the framed part out of the photo at full size, turned as the view shows it, and hands it
 * to SlicePoster, which has it cut into the frame's columns and rows.
 */
public class CropTask implements Runnable {
    public static final int MAX_SIZE = 4096;

    public final CropImageView cropView;
    public final Uri uri;
    public final ResultListener listener;

    public CropTask(CropImageView cropView, Uri uri, ResultListener listener) {
        this.cropView = cropView;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Bitmap full = BitmapUtils.loadSampledBitmap(cropView.getContext(), uri, MAX_SIZE);
            if (full == null || cropView.frameRect == null) {
                throw new IllegalStateException("Nothing to crop");
            }
            // The frame is mapped to the loaded bitmap's size, since sampling can make the bitmap
            // smaller than the photo.
            RectF frame = cropView.getFrameIn(full.getWidth(), full.getHeight());
            Matrix rotation = new Matrix();
            rotation.postRotate(cropView.angle);
            Bitmap turned = Bitmap.createBitmap(full, 0, 0, full.getWidth(), full.getHeight(), rotation, true);
            // Clamped so the cut stays inside the turned bitmap: a frame from -2.4 to 1000 on a
            // bitmap 990 wide gives left 0 and width min(990, 1002) = 990.
            int left = Math.max(0, Math.round(frame.left));
            int top = Math.max(0, Math.round(frame.top));
            int width = Math.min(turned.getWidth() - left, Math.round(frame.width()));
            int height = Math.min(turned.getHeight() - top, Math.round(frame.height()));
            Bitmap cropped = Bitmap.createBitmap(turned, left, top, width, height);
            // Scales only when both output sides are set; a zero in either keeps the cropped size.
            if (cropView.outputWidth > 0 && cropView.outputHeight > 0) {
                cropped = Bitmap.createScaledBitmap(cropped, cropView.outputWidth, cropView.outputHeight, true);
            }
            new SlicePoster(cropView, listener, cropped).run();
        } catch (Exception e) {
            if (listener != null) {
                // Errors reach the listener through the view's handler; when there is no listener
                // they are dropped.
                cropView.handler.post(new ErrorRunnable(listener, e));
            }
        }
    }
}
