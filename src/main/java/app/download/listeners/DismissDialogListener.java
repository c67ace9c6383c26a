/*
 * Closes the fragment's videoOptionsDialog when it exists and is showing. Any exception from
 * dismissing is printed and swallowed.
 */
package app.download.listeners;

import android.view.View;

import java.util.Objects;

// DismissDialogListener.java — dismisses the current video options dialog

public final class DismissDialogListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        try {
            // Because of the null and isShowing checks, a click does nothing when the dialog was
            // never created or is already closed.
            if (dialog.videoOptionsDialog != null && dialog.videoOptionsDialog.isShowing()) {
                dialog.videoOptionsDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DismissDialogListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
