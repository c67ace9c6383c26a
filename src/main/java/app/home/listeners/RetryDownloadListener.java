/*
 * Retry button handler for a dialog from InstagramDownloadFragment. With a network connection, it
 * closes the dialog and calls fragment.downloadFromUrl again. Without one, it only shows a toast
 * and leaves the dialog open.
 */
package app.home.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RetryDownloadListener implements View.OnClickListener {
    private final InstagramDownloadFragment fragment;
    private final Dialog dialog;

    public RetryDownloadListener(InstagramDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isNetworkConnected()) {
            try {
                // Dismisses only when the activity is not finishing and the dialog exists and is
                // showing. The download still starts if dismissal is skipped or throws.
                if (!(fragment.getActivity().isFinishing() || dialog == null || !dialog.isShowing())) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.downloadFromUrl();
        } else {
            Toast.makeText(fragment.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
