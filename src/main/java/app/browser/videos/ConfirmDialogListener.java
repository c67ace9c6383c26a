/*
 * Shared dialog button listener, used through its single static instance; its click handler only
 * reads VideoFragment.WebClient.index into a local.
 */
package app.browser.videos;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public static final ConfirmDialogListener instance = new ConfirmDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = VideoFragment.WebClient.index;
    }
}
