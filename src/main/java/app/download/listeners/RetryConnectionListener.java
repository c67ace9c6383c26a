/*
 * Handles the retry button of a no-connection dialog. When the fragment reports the network is
 * available, it calls fetchUrl again and then closes the dialog. Otherwise it keeps the dialog
 * open and shows a toast.
 */
package app.download.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

// RetryConnectionListener.java — tries fetching URL again when connection restored

public final class RetryConnectionListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment fragment = this.owner;
        Dialog dia = this.dialog;

        if (fragment.isNetworkAvailable()) {
            // fetchUrl runs before the dismiss, so a failure while dismissing cannot stop the
            // retry.
            fragment.fetchUrl();
            try {
                // If getActivity() returns null, this throws and is caught, leaving the dialog
                // open.
                if (!fragment.getActivity().isFinishing() && dia != null && dia.isShowing()) {
                    dia.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public RetryConnectionListener(FacebookDownloadFragment fragment, Dialog dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }
}
