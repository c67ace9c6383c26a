/*
 * Opens Setting_Activity from the More screen and advances the shared EditorState.imageIndex tap
 * count. It shows ActivityHomeMain's interstitial once the count reaches three and a loaded ad
 * exists.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class SettingsClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public SettingsClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        MoreFragment _fragment = this.fragment;
        Objects.requireNonNull(_fragment);
        // Counted before the launch, so this tap itself can be the third.
        EditorState.imageIndex++;
        Intent intent = new Intent(_fragment.getActivity(), Setting_Activity.class);
        _fragment.startActivity(intent);
        // Example: after two taps on other More-screen buttons, a settings tap raises the count to
        // 3 and tries the ad.
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity = _fragment.requireActivity();
                    interstitialAd.show(activity);
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    // The count goes back to 0 only after the show call, so without an ad the next
                    // tap tries again.
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
