/*
 * Click handler that sends a tap on the medium-quality screen's back view to the activity's
 * onBackPressed, the same as the system back key.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityMediumQuality;

public final class MediumQualityBackListener implements View.OnClickListener {

    public final ActivityMediumQuality activity;

    public MediumQualityBackListener(final ActivityMediumQuality activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
