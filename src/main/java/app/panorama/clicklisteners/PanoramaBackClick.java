package app.panorama.clicklisteners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;

/**
 * Sends a tap on the panorama crop screen's back button to that activity's own back handling,
 * using the activity passed to the constructor.
 */
public final class PanoramaBackClick implements View.OnClickListener {
    public final ActivityPanoramaGrid activity;

    public PanoramaBackClick(ActivityPanoramaGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
