/*
 * Dialog button handler that sets the image-set activity's imageChanged flag to true and closes
 * the dialog, leaving the activity open.
 */
package app.caption;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public final class EnableFlagListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;

    public EnableFlagListener(Caption_ImageSet_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.imageChanged = true;
        dialogInterface.dismiss();
    }
}
