/*
 * Clears the owning fragment's noInternetShown flag whenever the dialog closes, by any route.
 */
package app.download.listeners;

import android.content.DialogInterface;

// DismissFlagListener.java — resets flag when dialog is dismissed

public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // There is no null check, so a null owner throws a NullPointerException.
        this.owner.noInternetShown = false;
    }

    public DismissFlagListener(FacebookDownloadFragment fragment) {
        this.owner = fragment;
    }
}
