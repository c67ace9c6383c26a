/*
 * Starts building the panorama from the image shown in the panorama activity. It first shows a
 * progress dialog that the user cannot dismiss. It then queues a PanoramaSaveTask on the crop
 * view's executor, passing the crop view, the activity's image URI and its sliceCallback listener.
 */
package app.panorama.clicklisteners;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.crop.PanoramaSaveTask;
import app.crop.callback.ResultListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class PanoramaMakeClick implements View.OnClickListener {
    public final ActivityPanoramaGrid activity;

    public PanoramaMakeClick(ActivityPanoramaGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // The dialog is stored on the activity rather than kept locally, so it can be reached from
        // outside this click handler.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Making the pano...");
        ProgressDialog importDialog = activity.progressDialog;
        // Not cancelable, so the back key or a tap outside cannot close it while the task runs.
        importDialog.setCancelable(false);
        importDialog.show();
        final CropImageView cropView = activity.cropImageView;
        Uri saveUri = activity.imageUri;
        Objects.requireNonNull(cropView);
        ResultListener listener = activity.sliceCallback;
        // Both output dimensions are reset to 0 on every tap, before the task that reads this crop
        // view is submitted.
        cropView.outputWidth = 0;
        cropView.outputHeight = 0;
        // The task is only queued here, so onClick returns right away and the result goes through
        // the listener given to PanoramaSaveTask.
        cropView.executor.submit(new PanoramaSaveTask(cropView, saveUri, listener));
    }
}
