/*
 * Dialog button handler that dismisses the dialog and then finishes the loading activity it was
 * built with. Which button was pressed is ignored.
 */
package app.dp.listeners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final ActivityDPLoading activity;

    public DismissAndFinishListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before finish(), so it is not left showing on an activity that is
        // going away.
        dialogInterface.dismiss();
        activity.finish();
    }
}
