/*
 * Back arrow handler for the album gallery; routing to onBackPressed makes the arrow behave like
 * the system back button.
 */
package app.collage.gallery;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class GalleryBackClickListener implements View.OnClickListener {

    public final Activity_Creation_Gallery activity;

    public GalleryBackClickListener(Activity_Creation_Gallery activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
