/*
 * Click handler that forwards every tap on its view to the stored slider activity's back-press
 * handling, so an on-screen button acts like the system back key.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

public final class BackPressClickListener implements View.OnClickListener {
    public final Activity_ViewSliderImage activity;

    public BackPressClickListener(Activity_ViewSliderImage activity){ this.activity=activity; }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
