package app.dp.listeners;

import android.view.View;

import com.github.florent37.runtimepermission.RuntimePermission;

import java.util.Arrays;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * Builds a storage permission request, with PhotoSaver attached as the accepted callback and
 * the confirm dialog as the denied callback.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final ActivityDPImageShow activity;

    public StoragePermissionClickListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Ask for storage permission, then save the photo or explain why it is needed
        RuntimePermission permissionRequest = new RuntimePermission(activity);
        String[] noPermissions = new String[0];
        List permissionList = Arrays.asList(noPermissions);
        if (noPermissions != null) {
            permissionRequest.request(permissionList);
        }
        // Each request() clears the list first, so this array replaces the empty one set above.
        String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (storagePermissions != null) {
            List storagePermissionList = Arrays.asList(storagePermissions);
            permissionRequest.request(storagePermissionList);
        }
        // Both handlers are attached before ask() is called, so they are in place when it runs.
        PhotoSaver photoSaver = new PhotoSaver(activity);
        permissionRequest.onAccepted(photoSaver);
        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(activity);
        permissionRequest.onDenied(permissionDialogListener);
        permissionRequest.ask();
    }
}
