/*
 * Dismisses the fragment's noImageDialog when it is showing and the hosting activity is not
 * finishing.
 */
package app.download.listeners;

import android.view.View;

import java.util.Objects;

// DismissProgressListener.java — dismisses the dialog while the activity is still running

public final class DismissProgressListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        try {
            // requireActivity throws IllegalStateException when the fragment is detached. The
            // catch below turns that into a printed no-op.
            if (!dialog.requireActivity().isFinishing()) {
                if (dialog.noImageDialog != null && dialog.noImageDialog.isShowing()) {
                    dialog.noImageDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DismissProgressListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
