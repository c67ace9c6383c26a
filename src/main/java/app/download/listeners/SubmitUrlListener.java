/*
 * Handles submitting the URL field. Empty text and text that is not a web URL each get their own
 * string-resource toast. A valid URL resets shared download state and calls the fragment's
 * fetchUrl.
 */
package app.download.listeners;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.whatsapp.status.ViewerState;
import videodownloader.hdvideodownloader.freevideodownloader.R;

// SubmitUrlListener.java — handles submitting URL from input

public final class SubmitUrlListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        String url = dialog.urlInput.getText().toString();

        if (url.equals("")) {
            Toast.makeText(dialog.context, dialog.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            // Clearing pending re-enables the one-time "Already Downloaded" toast of the download
            // listeners. The two URL fields are emptied before fetching.
            ViewerState.pending = false;
            dialog.lastErrorUrl = "";
            dialog.lastRequestedUrl = "";
            dialog.fetchUrl();
        } else {
            Toast.makeText(dialog.context, dialog.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        }
    }

    public SubmitUrlListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
