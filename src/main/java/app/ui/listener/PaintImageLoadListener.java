/*
 * Links one image loader request to ActivityPaint's progress indicator. Progress shows when
 * loading starts and is hidden on failure, on cancellation or on completion. Only a completed load
 * passes its bitmap to setBackImage.
 */
package app.ui.listener;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import android.graphics.Bitmap;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;

public class PaintImageLoadListener implements ImageLoadingListener {
    public final ActivityPaint activity;

    
    public PaintImageLoadListener(ActivityPaint activityPaint) {
        this.activity = activityPaint;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.activity.showProgress(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        activity.showProgress(false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.showProgress(false);
        activity.setBackImage(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.showProgress(false);
    }
}
