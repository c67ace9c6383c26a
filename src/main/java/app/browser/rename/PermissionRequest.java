/*
 * Wraps a single runtime permission request for an activity and reports the outcome through four
 * abstract hooks. Construction registers the instance as the activity's permissionCallback, so the
 * host activity can forward the system result to onRequestPermissionsResult. requestPermission
 * checks the permission first: an already granted permission goes straight to onPermissionGranted,
 * a rationale case goes to onRationaleBeforeRequest, and otherwise the system dialog is shown and
 * the answer arrives later through the callback.
 */
package app.browser.rename;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public abstract class PermissionRequest implements ActivityCompat.OnRequestPermissionsResultCallback {
    public Activity activity;
    public boolean granted;
    public String[] permissions;
    public int requestCode;

    /**
     * The activity must be a BrowserMainActivity or the cast throws ClassCastException, and a
     * later instance overwrites this one as the callback.
     */
    public PermissionRequest(Activity activity) {
        this.activity = activity;

        ((BrowserMainActivity) activity).permissionCallback = this;
    }

    public void requestPermission(String permission, int requestCode) {
        permissions = new String[]{permission};
        this.requestCode = requestCode;
        int i = 0;

        // Runs exactly once, since the array holds one entry and the body ends in break.
        while (i < 1) {
            boolean enabled = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
            if (enabled)
                granted = true;
            else if (activity.shouldShowRequestPermissionRationale(permissions[i]))
                onRationaleBeforeRequest();
            else
                ActivityCompat.requestPermissions(activity, permissions, this.requestCode);

            break;
        }

        if (granted)
            onPermissionGranted();
    }

    public abstract void onPermissionGranted();

    public abstract void onRationaleAfterDenial();

    public abstract void onPermanentlyDenied();

    public abstract void onRationaleBeforeRequest();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int i = 0;

        // Stops at the first denied permission: granted becomes false, onPermissionGranted is
        // skipped, and the rationale flag chooses between the two denial hooks.
        while (true) {
            if (i >= permissions.length) {
                break;
            }

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                i++;
                continue;
            }

            boolean showRationale = activity.shouldShowRequestPermissionRationale(permissions[i]);
            granted = false;
            if (!showRationale)
                onPermanentlyDenied();
            else
                onRationaleAfterDenial();

            break;
        }

        if (granted)
            onPermissionGranted();
    }
}
