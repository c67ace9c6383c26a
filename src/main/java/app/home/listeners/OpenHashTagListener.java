/*
 * Click handler on InstagramDownloadFragment that opens the hashtag activity and then shows the
 * interstitial ad held statically by ActivityHomeMain, if one has been loaded.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;

public final class OpenHashTagListener implements View.OnClickListener {
    private final InstagramDownloadFragment fragment;

    public OpenHashTagListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), HashTag_HomeActivity.class);
        fragment.startActivity(intent);
        try {
            InterstitialAd ad = ActivityHomeMain.interstitialAd;
            // A null ad means none is ready, and the activity opens without one. After a show, the
            // isShowingAd flag shared through MyApplication.appOpenManager is set to TRUE.
            // Exceptions from show are printed, so the navigation still happens.
            if (ad != null) {
                ad.show(fragment.requireActivity());
                MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
