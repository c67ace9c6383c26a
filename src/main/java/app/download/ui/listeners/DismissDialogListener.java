/*
 * Handles the No button of the clear-list dialog; its click only reads a request code and changes
 * nothing, so the dialog simply closes.
 */
package app.download.ui.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        int downloadCode = DownloadsFragment.REQUEST_CODE;
    }

}
