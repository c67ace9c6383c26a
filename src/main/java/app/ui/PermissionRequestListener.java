/*
 * When tapped, asks the system for both read and write external storage access in a single
 * request.
 */
package app.ui;

import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.PermissionAccess_Activity;

public final class PermissionRequestListener implements View.OnClickListener {
    public final PermissionAccess_Activity activity;

    public PermissionRequestListener(PermissionAccess_Activity permissionAccess_Activity) {
        this.activity = permissionAccess_Activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionAccess_Activity permissionAccess_Activity = this.activity;
        Objects.requireNonNull(permissionAccess_Activity);
        // The answer arrives in the activity's onRequestPermissionsResult with request code 120,
        // so that handler must check for the same code.
        androidx.core.app.ActivityCompat.requestPermissions(permissionAccess_Activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 120);
    }
}
