package app.viewer;

import e.k.b.b.a.l_2;

import videodownloader.hdvideodownloader.freevideodownloader.AppOpenManager;

public class AppOpenAdCallback extends l_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * Drops the used ad, clears the showing flag and requests a new one. Failures are logged
     * instead of thrown.
     */
    @Override
    public void a() {
        try {
            appOpenManager.appOpenAd = null;
            AppOpenManager.adShowing = false;
            appOpenManager.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c() {
        // adShowing is static, so this flag is shared by every AppOpenManager.
        AppOpenManager.adShowing = true;
    }

    @Override
    public void b(e.k.b.b.a.a error) {
    }
}
