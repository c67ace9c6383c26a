package app.collage;

import android.graphics.Bitmap;

import e.p.a.x;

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
        // Loads at most one image per collage slot. For example, 5 paths and 3 slots load 3.
        int expectedCount = activityCollageView.imagePaths.size() > activityCollageView.collageLayout.getImageCount() ? activityCollageView.collageLayout.getImageCount() : activityCollageView.imagePaths.size();
        for (int i = 0; i < expectedCount; i++) {
            // All targets share one list and count, so the last bitmap to arrive completes the
            // collage.
            CollageBitmapTarget target = new CollageBitmapTarget(activityCollageView, bitmaps, expectedCount);
            x load = e.p.a.t.d().e("file:///" + activityCollageView.imagePaths.get(i));
            load.b.a(activityCollageView.imageSize, activityCollageView.imageSize);
            e.p.a.w.b request = load.b;
            if (request.e) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            load.b.g = true;
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("config == null");
            }
            request.h = config;
            load.e(target);
            // Each target stays in imageTargets until its bitmap arrives, which keeps it reachable
            // while loading.
            activityCollageView.imageTargets.add(target);
        }
    }
}
