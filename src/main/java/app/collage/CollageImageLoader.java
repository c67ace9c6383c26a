/*
 * Starts one Picasso load for each collage slot that has an image, capping the count at the
 * smaller of the number of selected image paths and the layout's slot count. Every load shares one
 * result list and one expected count. The CollageBitmapTarget that brings the list up to that
 * count places the whole set.
 */
package app.collage;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class CollageImageLoader implements Runnable {

    public final ActivityCollageView activity;

    public CollageImageLoader(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivityCollageView activityCollageView = this.activity;
        final ArrayList bitmaps = new ArrayList();
        int expectedCount = activityCollageView.imagePaths.size() > activityCollageView.puzzleLayout.getImageCount() ? activityCollageView.puzzleLayout.getImageCount() : activityCollageView.imagePaths.size();
        for (int i = 0; i < expectedCount; i++) {
            CollageBitmapTarget target = new CollageBitmapTarget(activityCollageView, bitmaps, expectedCount);
            RequestCreator load = Picasso.get().load("file:///" + activityCollageView.imagePaths.get(i));
            load.resize(activityCollageView.imageSize, activityCollageView.imageSize);
            load.centerCrop();
            Bitmap.Config config = Bitmap.Config.RGB_565;
            load.config(config);
            load.into(target);
            // Keeping each target in imageTargets holds a strong reference while its load runs,
            // because Picasso holds targets only weakly. Each target removes itself when its
            // result is handled.
            activityCollageView.imageTargets.add(target);
        }
    }
}
