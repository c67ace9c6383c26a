/*
 * Sends a tap on the panorama result screen's back button to that activity's own back handling,
 * using the activity passed to the constructor.
 */
package app.panorama.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityResultPanorama;

public final class PanoramaResultBackClick implements View.OnClickListener {
    public final ActivityResultPanorama activity;

    public PanoramaResultBackClick(ActivityResultPanorama activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
