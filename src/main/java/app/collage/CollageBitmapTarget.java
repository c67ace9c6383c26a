/*
 * Receives one Picasso load result for a collage and appends it to a list shared by every target
 * of the same batch. Each callback, success or failure, adds exactly one entry and then checks
 * whether the list has reached the expected count. The callback that completes the batch hands the
 * bitmaps to the puzzle view. Each target then removes itself from the activity's imageTargets
 * list.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collections;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class CollageBitmapTarget implements Target {

    public final ArrayList bitmaps;
    public final ActivityCollageView view;
    public final int expectedCount;

    public CollageBitmapTarget(ActivityCollageView view, ArrayList bitmaps, int expectedCount) {
        this.view = view;
        this.bitmaps = bitmaps;
        this.expectedCount = expectedCount;
    }

    @Override
    public void onPrepareLoad(Drawable errorDrawable) {
    }

    /**
     * A failed load adds a null placeholder so the count still reaches expectedCount; placeholders
     * are dropped before images are placed.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        bitmaps.add(null);
        placeIfComplete();
        view.imageTargets.remove(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Bitmap bmp = bitmap;
        float bitmapWidth = (float) bmp.getWidth();
        float bitmapHeight = (float) bmp.getHeight();
        // Scales down so both sides fit imageSize. A 2000x1000 bitmap with imageSize 500 gives
        // ratios 4 and 2, so it is divided by 4 to 500x250. Bitmaps already within imageSize keep
        // their size.
        float widthCompression = bitmapWidth / view.imageSize;
        float heightCompression = bitmapHeight / view.imageSize;
        float maxCompression = Math.max(widthCompression, heightCompression);
        if (maxCompression > 1.0f) {
            bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth / maxCompression), (int) (bitmapHeight / maxCompression), false);
        }
        bitmaps.add(bmp);
        placeIfComplete();
        view.imageTargets.remove(this);
    }

    private void placeIfComplete() {
        if (bitmaps.size() == expectedCount) {
            // Drops the failed-load placeholders, which can shrink the list below expectedCount.
            // If every load failed, nothing is placed.
            bitmaps.removeAll(Collections.singleton(null));
            if (bitmaps.isEmpty()) {
                return;
            }
            if (view.imagePaths.size() < view.puzzleLayout.getImageCount()) {
                // fewer images than slots: fill every slot with the first image
                int i = 0;
                while (i < view.puzzleLayout.getImageCount()) {
                    i++;
                    view.puzzleView.addImage((Bitmap) bitmaps.get(0));
                }
            } else {
                view.puzzleView.addImages(bitmaps);
            }
        }
    }
}
