package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class HomeInterstitialCallback extends e.k.b.b.a.l_2 {
    public final ActivityHomeMain.InterstitialLoadHandler owner;

    public HomeInterstitialCallback(ActivityHomeMain.InterstitialLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        MyApplication.appOpenManager.isShowingAd=false;
        ActivityHomeMain.interstitialAd = null;
        owner.activity.loadInterstitialAd();
    }

    @Override
    public void b(e.k.b.b.a.a error) {
        MyApplication.appOpenManager.isShowingAd=false;

    }

    @Override
    public void c() {
        ActivityHomeMain.interstitialAd = null;
        MyApplication.appOpenManager.isShowingAd=true;
    }


}
