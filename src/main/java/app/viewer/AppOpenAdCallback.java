/*
 * Tracks an app-open ad's full-screen state in AppOpenManager's static adShowing flag, setting it
 * when the ad shows and clearing it on dismissal.
 */
package app.viewer;

import com.google.android.gms.ads.FullScreenContentCallback;

import videodownloader.hdvideodownloader.freevideodownloader.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        try {
            // The dismissed ad is dropped and loadAd is called again so that another ad can be
            // shown later.
            appOpenManager.appOpenAd = null;
            AppOpenManager.adShowing = false;
            appOpenManager.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.adShowing = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
    }
}
