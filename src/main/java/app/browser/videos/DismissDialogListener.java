/*
 * Shared dialog button listener, used through its single static instance, that closes whichever
 * dialog reported the click.
 */
package app.browser.videos;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = BrowserController.instanceIndex;
        dialog.dismiss();
    }
}
