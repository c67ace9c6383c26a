package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

/**
 * Opens ActivitySearchInstaDP and tries the interstitial on every click, with no three-click
 * threshold.
 */
public final class SearchInstaDpClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public SearchInstaDpClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        InstagramDownloadFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        _fragment.Q0(new Intent(_fragment.k(), ActivitySearchInstaDP.class));
        try {
            e.k.b.b.a.a0.a interstitialAd = ActivityHomeMain.interstitialAd;
            if (interstitialAd != null) {
                Activity activity = _fragment.B0();
                interstitialAd.d(activity);
                // imageIndex is neither read nor reset here, so these clicks do not count toward
                // the MoreFragment listeners' threshold.
                MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
