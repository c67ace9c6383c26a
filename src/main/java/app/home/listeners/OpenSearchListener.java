/*
 * Click handler from MoreFragment that opens ActivitySearchInstaDP and counts openings in the
 * static EditorState.imageIndex. Once the count reaches three, it tries to show the
 * ActivityHomeMain interstitial.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.fragment.app.Fragment;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class OpenSearchListener implements View.OnClickListener {
    private final MoreFragment fragment;

    public OpenSearchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // The counter is static, so its value persists across fragment instances and is shared
        // with any other code that uses EditorState.imageIndex.
        p.a.a.l.state.EditorState.imageIndex++;
        Intent intent1 = new Intent(fragment.getActivity(), ActivitySearchInstaDP.class);
        fragment.startActivity(intent1);
        // Show the interstitial only after every third opening
        if (p.a.a.l.state.EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd ad = ActivityHomeMain.interstitialAd;
                if (ad != null) {
                    ad.show(fragment.requireActivity());
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    // The counter resets only when an ad was actually shown. With a null ad it
                    // keeps rising and each later click tries again; for example, clicks 3 and 4
                    // with no ad leave it at 4.
                    p.a.a.l.state.EditorState.imageIndex = 0;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }
}
