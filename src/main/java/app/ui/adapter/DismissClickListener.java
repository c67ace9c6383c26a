/*
 * Shared dialog button handler that only dismisses the dialog; it serves as the Cancel action of
 * the delete confirmation.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
