/*
 * Launches HashTag_HomeActivity from the More screen and adds one to the static
 * EditorState.imageIndex. When the total reaches three, it shows the home activity's interstitial
 * ad and marks appOpenManager as showing an ad.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;

public final class HashTagClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public HashTagClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        MoreFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        EditorState.imageIndex++;
        _fragment.startActivity(new Intent(_fragment.getActivity(), HashTag_HomeActivity.class));
        // The test is >= rather than ==, so a count that went past three while no ad was loaded
        // still triggers on the next tap.
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = _fragment.requireActivity();
                    interstitialAd.show(activity);
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    // The reset is only inside the non-null branch, so an absent ad leaves the
                    // count growing (3, 4, 5) until one is available.
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
