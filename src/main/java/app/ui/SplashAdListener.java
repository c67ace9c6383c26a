/*
 * Completion listener for ad SDK initialization whose handler only reads a Splash_Activity
 * constant into a local and changes no state. One shared instance serves all callers.
 */
package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;

public final class SplashAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final SplashAdListener    instance=new SplashAdListener();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
        int noValue = Splash_Activity.DEFAULT_STATE;
    }


}
