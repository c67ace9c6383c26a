/*
 * Dialog button handler that cancels the dialog it is clicked on; it holds no state, so one shared
 * INSTANCE can serve any dialog.
 */
package app.grid.clicklisteners;

import android.content.DialogInterface;

public final class ResultDialogCancel implements DialogInterface.OnClickListener {
    public static final ResultDialogCancel INSTANCE = new ResultDialogCancel();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
