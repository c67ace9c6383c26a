package app.dp.listeners;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * Builds a storage permission request, with PhotoSaver attached to d_4 and the confirm dialog
 * attached to f.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
    public final ActivityDPImageShow activity;

    public StoragePermissionClickListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityDPImageShow activity = this.activity;
        // Ask for storage permission, then save the photo or explain why it is needed
        e.j.b.a.c_2 permissionRequest = new e.j.b.a.c_2(activity);
        String[] noPermissions = new String[0];
        List permissionList = Arrays.asList(noPermissions);
        if (noPermissions != null) {
            permissionRequest.b.clear();
            permissionRequest.b.addAll(permissionList);
        }
        // Each assignment clears the list first, so this array replaces the empty one set above.
        String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (storagePermissions != null) {
            List storagePermissionList = Arrays.asList(storagePermissions);
            permissionRequest.b.clear();
            permissionRequest.b.addAll(storagePermissionList);
        }
        // Both handlers are attached before a() is called, so they are in place when it runs.
        PhotoSaver photoSaver = new PhotoSaver(activity);
        permissionRequest.d_4.add(photoSaver);
        PermissionDialogListener permissionDialogListener = new PermissionDialogListener(activity);
        permissionRequest.f.add(permissionDialogListener);
        permissionRequest.a();
    }
}
