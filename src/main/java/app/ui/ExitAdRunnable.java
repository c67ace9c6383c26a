/*
 * Task run from the home screen that opens the exit screen, closes any visible loading dialog, and
 * then shows the shared interstitial if one is loaded and the home activity is not paused.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class ExitAdRunnable implements Runnable {
    public final ActivityHomeMain activity;

    public ExitAdRunnable(ActivityHomeMain activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHomeMain activity= this.activity;

            activity.startActivity(new Intent(activity, ExitAppActivity.class));

            try {
                // The dialog is only touched while the activity is not finishing.
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }
                com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd = ActivityHomeMain.interstitialAd;
                if (mInterstitialAd != null) {
                    // A paused activity skips the ad, though the exit screen has already been
                    // started.
                    if (activity.paused) {
                        return;
                    }

                    mInterstitialAd.show(activity);
                    // Marks the app-wide ad flag; HomeInterstitialCallback clears it when the ad
                    // closes or fails to show.
                    MyApplication.appOpenManager.isShowingAd=true;
                }
            } catch (Exception ignored) {
            }

    }
}
