/*
 * Full-screen callback for the home interstitial. It keeps the static ad reference and the
 * app-wide isShowingAd flag in step with the ad's lifecycle, and it asks the home activity to load
 * a fresh ad once one is dismissed.
 */
package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class HomeInterstitialCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final ActivityHomeMain.InterstitialLoadHandler owner;

    public HomeInterstitialCallback(ActivityHomeMain.InterstitialLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MyApplication.appOpenManager.isShowingAd=false;
        ActivityHomeMain.interstitialAd = null;
        owner.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        // A failed show only clears the flag; the static ad reference is left in place.
        MyApplication.appOpenManager.isShowingAd=false;

    }

    @Override
    public void onAdShowedFullScreenContent() {
        ActivityHomeMain.interstitialAd = null;
        MyApplication.appOpenManager.isShowingAd=true;
    }


}
