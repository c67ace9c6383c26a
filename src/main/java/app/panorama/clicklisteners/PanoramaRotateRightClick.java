/*
 * On each tap, turns the image in the panorama activity's crop view by a ninety-degree step, the
 * opposite of the left-rotate listener, acting directly on the activity's cropImageView field.
 */
package app.panorama.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class PanoramaRotateRightClick implements View.OnClickListener {
    public final ActivityPanoramaGrid activity;

    public PanoramaRotateRightClick(ActivityPanoramaGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The crop view must already be set on the activity when tapped, or this throws a
        // NullPointerException.
        activity.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
