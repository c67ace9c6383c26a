/*
 * Click handler for a MoreFragment that starts ScrollableTabsActivity, then runs the same
 * interstitial pacing as the browser and captions listeners through the shared static
 * EditorState.imageIndex counter.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

// Listener that opens the DP creator screen
public final class ScrollableTabsClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public ScrollableTabsClickListener(MoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The counter rises before the screen launches and is shared across listeners, so taps on
        // different buttons add up; the third tap overall reaches the threshold.
        EditorState.imageIndex++;
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), ScrollableTabsActivity.class));
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(this.fragment.requireActivity());
                    // The flag and the reset to 0 are reached only after show returns normally; a
                    // null ad or an exception leaves the counter at 3 or more.
                    MyApplication.appOpenManager.isShowingAd = Boolean.valueOf(true);
                    EditorState.imageIndex = 0;
                    return;
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
    }
}
