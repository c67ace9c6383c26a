/*
 * Called when the media scanner finishes a file for SquareActivityCrop; with a uri it posts a
 * CropLoadRunnable to the UI thread to load that image into the crop view.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public final class CropScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SquareActivityCrop activity;

    public CropScanListener(SquareActivityCrop squareActivityCrop) {
        this.activity = squareActivityCrop;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The scanner reports a null uri when it could not scan the file; then nothing happens and
        // the progress indicator is left as it was.
        if (uri != null) {
            try {
                activity.runOnUiThread(new CropLoadRunnable(activity, uri));
            } catch (Exception e) {
                activity.showProgress(false);
                activity.errorNotifier.show(activity, activity.getString(R.string.Fail_to_load_image));
            }
        }
    }
}
