/*
 * Called when the media scanner finishes the saved image; it posts a SavedImageLoadRunnable to
 * ActivitySavedSuccessfully's UI thread so that the image can be loaded there.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySavedSuccessfully;

public final class SavedImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ActivitySavedSuccessfully activity;

    public SavedImageScanListener(ActivitySavedSuccessfully activitySavedSuccessfully) {
        this.activity = activitySavedSuccessfully;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        try {
            // The uri is passed on even when it is null, which the scanner reports when it could
            // not scan the file.
            activity.runOnUiThread(new SavedImageLoadRunnable(activity, uri));
        } catch (Exception e) {
            activity.showProgress(false);
            activity.toaster.show(activity, activity.getString(R.string.Fail_to_load_image));
        }
    }
}
