/*
 * Provides one shared, stateless dialog-button handler that only dismisses its dialog. It is used
 * as the No button of the story-delete prompt.
 */
package app.ui.listener2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
