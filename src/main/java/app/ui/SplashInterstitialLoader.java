package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * Keeps the loaded ad on the splash activity and attaches InterstitialAdListener to it.
 */
public class SplashInterstitialLoader extends e.k.b.b.a.a0.b {
    public final Splash_Activity activity;

    public SplashInterstitialLoader(Splash_Activity splash_Activity) {
        this.activity = splash_Activity;
    }

    @Override
    public void a(e.k.b.b.a.m_2 adLoadError) {
        // A failed load clears the reference and lowers isShowingAd.
        this.activity.interstitialAd = null;
        MyApplication.appOpenManager.isShowingAd = false;
    }

    @Override
    public void b(Object obj) {
        // The cast is unchecked. Any other type throws ClassCastException.
        e.k.b.b.a.a0.a appOpenAd = (e.k.b.b.a.a0.a) obj;
        this.activity.interstitialAd = appOpenAd;
        appOpenAd.b(new InterstitialAdListener(this));
    }
}
