package app.dp.listeners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * Used as the OK button of the permission dialog. It calls into the held request, then cancels the
 * dialog.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    public final e.j.b.a.b request;

    public PermissionDialogCancelListener(e.j.b.a.b request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        e.j.b.a.b request = this.request;
        int requestCode = ActivityDPImageShow.requestCode;
        // Runs before cancel, so the request is acted on as the dialog closes.
        request.a.a();
        dialogInterface.cancel();
    }
}
