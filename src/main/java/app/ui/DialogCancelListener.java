/*
 * Stateless dialog button handler shared through one static instance; a press on any button
 * cancels the dialog, which also runs the dialog's cancel listener if one is set.
 */
package app.ui;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.PermissionAccess_Activity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = PermissionAccess_Activity.DEFAULT_STATE;
        dialogInterface.cancel();
    }
}
