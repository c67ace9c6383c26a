/*
 * Dialog button handler that dismisses the dialog and then closes ActivitySqMain with finish,
 * leaving the screen without starting a save.
 */
package app.ui.listener;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class DiscardDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivitySqMain activity;

    public DiscardDialogClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            try {
                // A dismiss that throws returns early, so the activity stays open.
                dialogInterface.dismiss();
            } catch (Exception e) {
                return;
            }
        }
        activity.getString(R.string.discard);
        try {
            MyApplication applicationContext = (MyApplication) activity.getApplicationContext();
        } catch (Exception e) {}
        // Reached even when the application context is not a MyApplication, because the failed
        // cast above is caught.
        activity.finish();
    }
}
