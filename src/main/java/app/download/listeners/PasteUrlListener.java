/*
 * Clears the URL input and refills it with the fragment's pendingUrl, the text ClipboardCheckTask
 * last read, if it contains facebook.com. Otherwise it shows a toast. It never calls fetchUrl.
 */
package app.download.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

// PasteUrlListener.java — pastes clipboard URL into input

public final class PasteUrlListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        try {
            // Clearing first means a rejected clip leaves the input empty rather than keeping old
            // text.
            dialog.urlInput.setText("");
            // A null pendingUrl throws here and is caught, leaving the input empty with no toast.
            if (!dialog.pendingUrl.equals("") && dialog.pendingUrl.contains("facebook.com")) {
                dialog.urlInput.setText(dialog.pendingUrl);
            } else {
                Toast.makeText(dialog.getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PasteUrlListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
