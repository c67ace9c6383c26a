/*
 * Dialog button handler that only dismisses the dialog, skipping null and ignoring any exception;
 * being stateless, the one shared INSTANCE can serve every dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            try {
                dialogInterface.dismiss();
            } catch (Exception e) {}
        }
    }
}
