/*
 * Opens TwitterMainActivity from the More screen and counts the tap in the static
 * EditorState.imageIndex shared with the other More-screen buttons. On a count of three or more,
 * it shows the home interstitial ad when one is loaded.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class TwitterClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public TwitterClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        MoreFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        // Incremented before any check, so counts accumulate across buttons between ads.
        EditorState.imageIndex++;
        _fragment.startActivity(new Intent(_fragment.getActivity(), TwitterMainActivity.class));
        // With an ad loaded the sequence is 1, 2, 3, then reset. Without one it keeps rising, and
        // each tap past two retries.
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = _fragment.requireActivity();
                    interstitialAd.show(activity);
                    // Records on the shared appOpenManager that an ad is on screen.
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
