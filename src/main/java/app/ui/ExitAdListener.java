/*
 * Ad listener for the exit screen that shows the ad container only after an ad loads, and hides
 * it, freeing its space, when loading fails.
 */
package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

public class ExitAdListener extends com.google.android.gms.ads.AdListener {
    public final ExitAppActivity activity;

    public ExitAdListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
        activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.adLayout.setVisibility(View.VISIBLE);

    }
}
