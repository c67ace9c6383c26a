/*
 * Receives the image loader's callbacks for ActivityEffects: the progress indicator is shown when
 * loading starts and hidden when it completes, fails or is cancelled. A loaded bitmap becomes both
 * originalBitmap and resultBitmap and is shown in frontImage.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;

public class ImageLoadListener implements ImageLoadingListener {
    public final ActivityEffects activity;

    public ImageLoadListener(ActivityEffects activityEffects) {
        this.activity = activityEffects;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        ActivityEffects.showProgress(activity, false);
        // A null bitmap leaves the previous image and both bitmap fields unchanged.
        if (bitmap != null) {
            activity.originalBitmap = bitmap;
            activity.resultBitmap = bitmap;
            activity.frontImage.setImageBitmap(bitmap);
            // The loading flag makes FilterLoadTask start only after the first successful load;
            // later loads just replace the bitmaps, and the filter list stays as built.
            if (!activity.loading) {
                new FilterLoadTask(activity).execute(new Void[0]);
                activity.loading = true;
            }
        }
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        ActivityEffects.showProgress(activity, true);
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        ActivityEffects.showProgress(activity, false);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        ActivityEffects.showProgress(activity, false);
    }
}
