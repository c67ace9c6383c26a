/*
 * Each click checks the shared ViewerState.viewCount: when it is exactly 3, the count is reset to
 * 0 and the home screen's interstitial ad is shown if one is set. The click then always leaves
 * through the activity's back navigation.
 */
package app.whatsapp.status;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class BackClickListener implements View.OnClickListener
{
    public final Activity_ViewWhatsappImage activity;

    @Override
    public final void onClick(View view) {

        if (ViewerState.viewCount == 3) {
            ViewerState.viewCount = 0;
            try {
                if (ActivityHomeMain.interstitialAd != null) {
                    ActivityHomeMain.interstitialAd.show(activity);
                    // Set only after show() returns without throwing, so a failed show leaves the
                    // flag untouched.
                    MyApplication.appOpenManager.isShowingAd = true;

                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Runs whether or not an ad was shown, and even if showing it threw.
        activity.onBackPressed();
    }

    public BackClickListener(Activity_ViewWhatsappImage activity) {
        super();
        this.activity = activity;
    }
}
