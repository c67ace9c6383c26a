/*
 * Task that leaves the splash screen. It starts either the home screen or the permission screen,
 * shows the splash interstitial if one is loaded, and finishes the splash activity.
 */
package app.ui;

import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.PermissionAccess_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class SplashNavigator implements Runnable {
    public final Splash_Activity activity;

    public SplashNavigator(Splash_Activity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        Splash_Activity activity= this.activity;

        Intent intent;
        // Go home only when both permissions are already granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, activity.permissions[0]) == 0 && androidx.core.content.ContextCompat.checkSelfPermission(activity, activity.permissions[1]) == 0) {
            intent = new Intent(activity, ActivityHomeMain.class);
        } else {
            intent = new Intent(activity, PermissionAccess_Activity.class);
        }
        activity.startActivity(intent);

        // The next activity is started before the ad is shown, and finish runs right after show
        // returns.
        com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd = activity.interstitialAd;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // Sets the same app-wide flag that the home screen's ad code uses.
            MyApplication.appOpenManager.isShowingAd=true;
        }

        activity.finish();
    }
}
