/*
 * Sends a tap on the preview grid screen's back button to that activity's own back handling, using
 * the activity passed to the constructor.
 */
package app.grid.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityPreviewGrid;

public final class PreviewBackClick implements View.OnClickListener {
    public final ActivityPreviewGrid activity;

    public PreviewBackClick(ActivityPreviewGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
