/*
 * Handles a click by starting the home activity with the clear-top and clear-task flags set. It
 * then finishes the save-and-share activity that owns the listener, so that screen is closed
 * rather than left under home.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.collage.Activity_SaveAndShare;

public final class FinishToHomeListener implements View.OnClickListener {

    public final Activity_SaveAndShare activity;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(activity, ActivityHomeMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public FinishToHomeListener(Activity_SaveAndShare activity) {
        this.activity = activity;
    }
}
