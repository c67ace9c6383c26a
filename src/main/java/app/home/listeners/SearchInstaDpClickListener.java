/*
 * Opens ActivitySearchInstaDP and then tries to show the home screen's interstitial ad on every
 * tap. Unlike the More-screen buttons, it neither reads nor changes EditorState.imageIndex, so no
 * three-tap pacing applies here.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class SearchInstaDpClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public SearchInstaDpClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        InstagramDownloadFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        _fragment.startActivity(new Intent(_fragment.getActivity(), ActivitySearchInstaDP.class));
        try {
            InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
            // Null means no ad is loaded, and the tap then only navigates.
            if (interstitialAd != null) {
                Activity activity = _fragment.requireActivity();
                interstitialAd.show(activity);
                // Marks the shared appOpenManager as showing an ad right after show.
                MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
            }
        } catch (Exception e) {
            // Failures in the ad step are printed and ignored, because the activity has already
            // been started.
            e.printStackTrace();
        }
    }
}
