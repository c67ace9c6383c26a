/*
 * On each tap, turns the image in the grid activity's crop view by a ninety-degree step, the
 * opposite of the left-rotate listener, acting directly on the activity's cropImageView field.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class GridRotateRightClick implements View.OnClickListener {
    public final ActivityGrid activity;

    public GridRotateRightClick(ActivityGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The crop view must already be set on the activity when tapped, or this line throws a
        // NullPointerException.
        activity.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
