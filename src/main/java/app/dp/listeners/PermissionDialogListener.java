/*
 * Denied callback for the storage permission request. It shows an alert with the
 * confirm-permission message. Its OK button asks again through PermissionDialogCancelListener, and
 * its Cancel button uses the shared ImageShowCancelListener.INSTANCE.
 */
package app.dp.listeners;

import android.app.AlertDialog;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class PermissionDialogListener implements DeniedCallback {
    public final ActivityDPImageShow activity;

    public PermissionDialogListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(PermissionResult request) {
        // A new dialog is built on each denial. The PermissionResult is handed to the OK handler,
        // so it repeats that same request.
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.strConfirmPermisson)).setPositiveButton(activity.getString(R.string.strOK), new PermissionDialogCancelListener(request)).setNegativeButton(activity.getString(R.string.strCancel), ImageShowCancelListener.INSTANCE).show();
    }
}
