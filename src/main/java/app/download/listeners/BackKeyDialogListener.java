/*
 * Consumes the back key for a dialog. Unless the owning fragment's activity is finishing, it
 * dismisses the dialog if it is still showing and clears the fragment's noInternetShown flag.
 */
package app.download.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

// BackKeyDialogListener.java — dismisses dialog on back key press

public final class BackKeyDialogListener implements DialogInterface.OnKeyListener {
    public final FacebookDownloadFragment owner;
    public final Dialog dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        FacebookDownloadFragment fragment = this.owner;
        Dialog dia = this.dialog;
        Objects.requireNonNull(fragment);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // getActivity() returns null once the fragment is detached. The resulting
                // exception is caught and printed, and the key is still consumed.
                if (!fragment.getActivity().isFinishing()) {
                    if (dia != null && dia.isShowing()) {
                        dia.dismiss();
                    }
                    fragment.noInternetShown = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning true consumes the back key even when nothing was dismissed, so the
            // dialog's default back handling does not run. Other keys return false and pass
            // through.
            return true;
        }
        return false;
    }

    public BackKeyDialogListener(FacebookDownloadFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }
}
