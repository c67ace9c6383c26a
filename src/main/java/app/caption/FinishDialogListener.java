/*
 * Dialog button handler that finishes the image-set activity, clears its imageChanged flag and
 * dismisses the dialog.
 */
package app.caption;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;

    public FinishDialogListener(Caption_ImageSet_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        // finish only schedules the activity's end, so the flag reset and the dismissal still run
        // afterwards.
        activity.finish();
        activity.imageChanged = false;
        dialogInterface.dismiss();
    }
}
