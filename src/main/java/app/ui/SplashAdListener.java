package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;

public final class SplashAdListener implements e.k.b.b.a.y.c_2 {
    public static final SplashAdListener    instance=new SplashAdListener();

    /**
     * The status is not inspected; only a static constant is read.
     */
    @Override
    public final void a(e.k.b.b.a.y.b status) {
        int noValue = Splash_Activity.DEFAULT_STATE;
    }


}
