/*
 * Button listener for a dialog that only closes it. It has no state, so the single static instance
 * can be shared.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            try {
                dialogInterface.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
