package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import e.p.a.c0;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

/**
 * Collects decoded bitmaps into a shared list and fills the collage once all expected bitmaps have
 * arrived.
 */
public class CollageBitmapTarget implements c0 {

    public final ArrayList bitmaps;
    public final ActivityCollageView view;
    public final int expectedCount;

    public CollageBitmapTarget(ActivityCollageView view, ArrayList bitmaps, int expectedCount) {
        this.view = view;
        this.bitmaps = bitmaps;
        this.expectedCount = expectedCount;
    }

    @Override
    public void a(Drawable errorDrawable) {
    }

    /**
     * A failed load adds nothing, so the count never reaches expectedCount and no image is placed.
     */
    @Override
    public void b(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void c(Bitmap bitmap, e.p.a.t.d_2 from) {
        Bitmap bmp = bitmap;
        float bitmapWidth = (float) bmp.getWidth();
        float bitmapHeight = (float) bmp.getHeight();
        float widthCompression = bitmapWidth / bitmapWidth;
        float heightCompression = bitmapHeight / bitmapWidth;
        float maxCompression = Math.max(widthCompression, heightCompression);
        if (maxCompression > 1.0f) {
            bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth / maxCompression), (int) (bitmapHeight / maxCompression), false);
        }
        bitmaps.add(bmp);
        // Only the callback that brings the list to expectedCount places images. Arrival order,
        // not path order, decides list order.
        if (bitmaps.size() == expectedCount) {
            if (view.imagePaths.size() < view.collageLayout.getImageCount()) {
                // fewer images than slots: fill every slot with the first image
                int i = 0;
                // The slot count is read on each pass. With 1 image and 4 slots, the first bitmap
                // is added 4 times.
                while (i < view.collageLayout.getImageCount()) {
                    i++;
                    view.collageView.addImage((Bitmap) bitmaps.get(0));
                }
            } else {
                view.collageView.addImages(bitmaps);
            }
        }
        view.imageTargets.remove(this);
    }
}
