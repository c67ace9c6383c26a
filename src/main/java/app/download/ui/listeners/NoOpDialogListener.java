/*
 * Dialog button handler whose click does nothing; it is shared through one static instance so
 * callers need not create their own.
 */
package app.download.ui.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        // No operation logic here
    }

}
