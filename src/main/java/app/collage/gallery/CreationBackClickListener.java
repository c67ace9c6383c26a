/*
 * Back arrow handler for the creation screen; routing to onBackPressed makes the arrow behave like
 * the system back button.
 */
package app.collage.gallery;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

public final class CreationBackClickListener implements View.OnClickListener {

    public final Activity_Creation activity;

    public CreationBackClickListener(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
