/*
 * Dialog button handler that sends the user to the app's system details settings page, where
 * permissions that were refused can be granted by hand.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.PermissionAccess_Activity;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionAccess_Activity permissionActivity;
    public final Activity activity;

    public PermissionSettingsListener(PermissionAccess_Activity permissionAccess_Activity, Activity activity2) {
        this.permissionActivity = permissionAccess_Activity;
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionAccess_Activity permissionAccess_Activity = this.permissionActivity;
        Activity activity2 = this.activity;
        Objects.requireNonNull(permissionAccess_Activity);
        // The dialog is cancelled first so it does not stay on screen behind the settings page.
        dialogInterface.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings page is picked by the package name given here, which is written as a
        // literal string.
        intent.setData(Uri.fromParts("package", "videodownloader.hdvideodownloader.freevideodownloader", (String) null));
        // The result returns to the second constructor argument's onActivityResult with request
        // code 101, which is not necessarily the permission activity.
        activity2.startActivityForResult(intent, 101);
    }
}
