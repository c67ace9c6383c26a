/*
 * Back button handler on the permission screen; it passes the tap to onBackPressed so the
 * activity's own back handling decides whether the screen closes.
 */
package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.PermissionAccess_Activity;

public final class PermissionBackListener implements View.OnClickListener {
    public final PermissionAccess_Activity activity;

    public PermissionBackListener(PermissionAccess_Activity permissionAccess_Activity) {
        this.activity = permissionAccess_Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
