/*
 * Click handler that routes a tap on a view to the caption home activity's back handling, as if
 * the system back button were pressed.
 */
package app.caption;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public final class BackClickListener implements View.OnClickListener {
    public final Caption_Home_Screen_Activity activity;

    public BackClickListener(Caption_Home_Screen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
