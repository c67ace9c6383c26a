/*
 * Tracks the splash interstitial's full-screen lifecycle through the shared isShowingAd flag: true
 * when the ad shows, false when it is dismissed or fails to show.
 */
package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class InterstitialAdListener extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SplashInterstitialLoader loader;

    public InterstitialAdListener(SplashInterstitialLoader splashInterstitialLoader) {
        this.loader = splashInterstitialLoader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.appOpenManager.isShowingAd = false;
        // Clearing the activity's stored ad drops its reference, since an interstitial object can
        // be shown only once.
        this.loader.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        MyApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loader.activity.interstitialAd = null;
        MyApplication.appOpenManager.isShowingAd = true;
    }
}
