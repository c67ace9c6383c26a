/*
 * Back button handler for the settings screen; it calls onBackPressed so any override in the
 * activity runs just as it would for a hardware back press.
 */
package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class SettingsBackListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public SettingsBackListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
