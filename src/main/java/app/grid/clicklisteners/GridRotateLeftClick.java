/*
 * On each tap, turns the image in the grid activity's crop view by a minus-ninety-degree step,
 * acting directly on the activity's public cropImageView field.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public final class GridRotateLeftClick implements View.OnClickListener {
    public final ActivityGrid activity;

    public GridRotateLeftClick(ActivityGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The crop view must already be set on the activity when the button is tapped, or this
        // line throws a NullPointerException.
        activity.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }
}
