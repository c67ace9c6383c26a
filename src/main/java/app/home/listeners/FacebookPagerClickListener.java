/*
 * Opens Activity_Facebook_Pager from the More screen and counts the tap in the static
 * EditorState.imageIndex. Once that count reaches three, it tries to show the home screen's
 * interstitial ad. The other More-screen launch listeners share the same counter, so taps on
 * different buttons add up toward the same ad.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

public final class FacebookPagerClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public FacebookPagerClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        MoreFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        EditorState.imageIndex++;
        _fragment.startActivity(new Intent(_fragment.getActivity(), Activity_Facebook_Pager.class));
        // Example: the first and second taps only start the activity, and the third reaches this
        // branch. If no ad is loaded, the counter is not reset, so each later tap retries.
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = _fragment.requireActivity();
                    interstitialAd.show(activity);
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    // The reset happens only after show returns, so a throw from requireActivity
                    // or show leaves the count at three or more.
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
