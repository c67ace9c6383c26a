/*
 * Clears the fragment's dialogShown flag on dismiss, so code that checks the flag sees the dialog
 * as gone however it was closed.
 */
package app.home.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final InstagramDownloadFragment fragment;

    public DialogDismissListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.dialogShown = false;
    }
}
