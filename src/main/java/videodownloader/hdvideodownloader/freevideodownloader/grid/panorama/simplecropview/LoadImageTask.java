/*
 * Decodes the photo at uri with MAX_SIZE as the size limit and reads its orientation, all on the
 * calling thread. It then posts to the crop view's main-thread handler, so setLoadedBitmap changes
 * the view there before the listener's onComplete runs. An exception on the way reaches the
 * listener through ErrorRunnable on that same handler, and with no listener it is dropped.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import app.crop.ErrorRunnable;
import app.crop.callback.CompletionListener;
import app.image.BitmapUtils;

/**
 * Decodes the photo on the crop view's executor, downsampled for the screen, and shows it on the
 * view's handler thread; the listener hears of the end or of a failure.
 */
public final class LoadImageTask implements Runnable {
    /**
     * Passed to loadSampledBitmap as the bound on the decoded size.
     */
    public static final int MAX_SIZE = 2048;

    public final CropImageView cropView;
    public final Uri uri;
    public final RectF initialFrameRect;
    public final boolean useThumbnail;
    public final CompletionListener listener;

    public LoadImageTask(CropImageView cropView, Uri uri, RectF initialFrameRect, boolean useThumbnail, CompletionListener listener) {
        this.cropView = cropView;
        this.uri = uri;
        this.initialFrameRect = initialFrameRect;
        this.useThumbnail = useThumbnail;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            final Bitmap bitmap = BitmapUtils.loadSampledBitmap(cropView.getContext(), uri, MAX_SIZE);
            // A null decode is turned into an exception so that it takes the same error path to
            // the listener.
            if (bitmap == null) {
                throw new IllegalStateException("Cannot decode " + uri);
            }
            // Read off the main thread as well; a failed read gives 0, so the photo is shown
            // unturned.
            final int rotation = readRotation(cropView, uri);
            cropView.handler.post(new Runnable() {
                @Override
                public void run() {
                    cropView.setLoadedBitmap(uri, bitmap, rotation);
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                cropView.handler.post(new ErrorRunnable(listener, e));
            }
        }
    }

    /**
     * Any RuntimeException from reading the orientation becomes 0, so an orientation problem does
     * not fail the whole load.
     */
    public static int readRotation(CropImageView cropView, Uri uri) {
        try {
            return BitmapUtils.readOrientation(cropView.getContext(), uri);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
