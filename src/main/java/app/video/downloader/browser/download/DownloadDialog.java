/*
 * Handles the storage-permission outcomes for a browser download with a toast or dialogs shown on
 * the given activity. activity, permissions and requestCode come from PermissionRequest. This
 * class fills in three of its callbacks and leaves onPermissionGranted to subclasses, which start
 * the download.
 */
package app.video.downloader.browser.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.browser.rename.PermissionRequest;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * The storage permission step before a browser download. Subclasses queue the download in
 * onPermissionGranted; the other outcomes tell the user why nothing is saved.
 */
public abstract class DownloadDialog extends PermissionRequest {

    public DownloadDialog(Activity activity) {
        super(activity);
    }

    /**
     * The user has already refused once, so a long toast only explains the need and nothing is
     * requested again from here.
     */
    @Override
    public void onRationaleAfterDenial() {
        Toast.makeText(activity, R.string.browser_storage_needed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermanentlyDenied() {
        // The system no longer asks, so only the app's settings page can grant it now.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.browser_storage_settings)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI built from this app's package name opens the app's own
                        // details page, where the permission can be switched on by hand.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("No", null)
                .create()
                .show();
    }

    @Override
    public void onRationaleBeforeRequest() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.browser_storage_needed)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent only after the user taps OK, and the result comes
                        // back to the activity under requestCode. Closing the dialog with back
                        // sends no request.
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .create()
                .show();
    }
}
