// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever loads, so the app's no-ad path runs.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
