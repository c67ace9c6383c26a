/*
 * Closes the stylish-font screen from its back arrow.
 */
package app.video.modules.fonts;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.stylish_font.ActivityFont;

/** Back arrow of the stylish-font screen. */
public final class FontBackClickListener implements View.OnClickListener {
    public final ActivityFont activity;

    public FontBackClickListener(ActivityFont activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Uses the activity's own back handling, just as the system back key would.
        activity.onBackPressed();
    }
}
