/*
 * Confirms deletion of one photo or video: deletes the file, tells the media scanner, drops the
 * path from the adapter list and shows a Snackbar. If the file exists but cannot be deleted,
 * nothing else happens and the row stays.
 */
package app.collage.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

public final class DeleteFileListener implements DialogInterface.OnClickListener {

    public final int position;
    public final Activity_Creation.PhotoAdapter adapter;

    public DeleteFileListener(Activity_Creation.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String path;
        Activity_Creation.PhotoAdapter photoAdapter = this.adapter;
        int i2 = this.position;
        View view;
        Activity activity;
        int message;
        // The message depends on a substring check: "/x/clip.mp4" gets video_delete, "/x/pic.jpg"
        // gets photo_delete.
        if (photoAdapter.photoPaths.get(i2).contains(".mp4")) {
            view = photoAdapter.creation.findViewById(android.R.id.content);
            activity = photoAdapter.activity;
            message = R.string.video_delete;
        } else {
            view = photoAdapter.creation.findViewById(android.R.id.content);
            activity = photoAdapter.activity;
            message = R.string.photo_delete;
        }
        File file = new File(photoAdapter.photoPaths.get(i2));
        if (file.exists()) {
            // A failed delete returns before the list changes, so the row stays for another try.
            if (!file.delete()) {
                return;
            }
            path = String.valueOf(file);
            // Scanning the removed path lets the media index drop its entry; the callback does
            // nothing with the result.
            MediaScannerConnection.scanFile(photoAdapter.activity, new String[]{path}, null, ScanCompletedListener.INSTANCE);
        }
        // The message is shown only once the file is no longer on disk.
        Snackbar.make(view, activity.getString(message), Snackbar.LENGTH_SHORT).show();
        // A path whose file was already missing is still removed from the list.
        photoAdapter.photoPaths.remove(i2);
        photoAdapter.notifyDataSetChanged();
        if (photoAdapter.photoPaths.size() == 0) {
            photoAdapter.creation.noDataView.setVisibility(View.VISIBLE);
        }
    }
}
