/*
 * Handles the picker's collage button, which needs at least one selected photo. In one mode it
 * hands the first selected path to the open collage screen and closes the picker. In picker mode 2
 * it needs two or more photos and starts a new collage screen with all of them. Any other case
 * shows a toast.
 */
package app.gallery.picker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

public final class CollageButtonListener implements View.OnClickListener {
    public final ActivityImagePicker activity;

    @Override
    public final void onClick(View view) {
        String message;
        // With no selection, the button only shows a toast, in either mode.
        if (activity.selectedPhotos.size() == 0) {
            message = "Please select image first.";
        } else {
            // In any mode except 2, only the first selected path is used, even if several are
            // selected.
            if (AppUtils.pickerMode != 2) {
                try {
                    // This reads a static instance, so a collage screen must already exist; if it
                    // is null, the exception is caught below.
                    ActivityCollageView collageView = ActivityCollageView.instance;
                    String path = activity.selectedPhotos.get(0);
                    collageView.new CollageTask().execute(new String[]{path});
                    activity.finish();
                    return;
                } catch (Exception e) {
                    // On failure the picker stays open and no toast is shown.
                    return;
                }
            }

            // A single photo in mode 2 falls through to the "more than one" toast below.
            if (activity.selectedPhotos.size() > 1) {
                Intent intent = new Intent(activity, ActivityCollageView.class);
                intent.putExtra("arg_picture_path", activity.selectedPhotos);
                intent.putExtra("arg_is_camera", false);
                activity.startActivity(intent);
                activity.finish();
                return;
            }

            message = "Please select more than one images";
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public CollageButtonListener(ActivityImagePicker activity) {
        this.activity = activity;
    }
}
