/*
 * Positive-button handler for the permission explanation dialog. It asks the runtime permission
 * library to request again and then cancels the dialog.
 */
package app.dp.listeners;

import android.content.DialogInterface;

import com.github.florent37.runtimepermission.PermissionResult;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final PermissionResult request;

    public PermissionDialogCancelListener(PermissionResult request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int requestCode = ActivityDPImageShow.requestCode;
        // askAgain() repeats the request this PermissionResult belongs to, so the accept and deny
        // callbacks set on it still apply.
        request.askAgain();
        dialogInterface.cancel();
    }
}
