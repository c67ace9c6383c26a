/*
 * Opens Activity_Grid_Home from the More screen. It shares the EditorState.imageIndex tap counter
 * with the other launch buttons and shows the ActivityHomeMain interstitial on the third counted
 * tap.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class GridHomeClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public GridHomeClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        MoreFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        EditorState.imageIndex++;
        _fragment.startActivity(new Intent(_fragment.getActivity(), Activity_Grid_Home.class));
        if (EditorState.imageIndex >= 3) {
            // Errors from the ad step are printed and dropped, so a failed ad never undoes the
            // navigation that has already been started.
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = _fragment.requireActivity();
                    interstitialAd.show(activity);
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    // Zeroing restarts the cycle, so the next ad comes three taps later, counting
                    // taps on any button that shares this counter.
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
