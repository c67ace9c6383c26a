/*
 * Receives the result of loading the splash interstitial. On success it stores the ad in the
 * splash activity and attaches an InterstitialAdListener to track its display. On failure it
 * clears the stored ad and lowers the shared isShowingAd flag.
 */
package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class SplashInterstitialLoader extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final Splash_Activity activity;

    public SplashInterstitialLoader(Splash_Activity splash_Activity) {
        this.activity = splash_Activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adLoadError) {
        this.activity.interstitialAd = null;
        MyApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd obj) {
        com.google.android.gms.ads.interstitial.InterstitialAd appOpenAd = obj;
        this.activity.interstitialAd = appOpenAd;
        // The listener is attached before the ad is shown, so show, dismiss and show-failure
        // events all reach it.
        appOpenAd.setFullScreenContentCallback(new InterstitialAdListener(this));
    }
}
