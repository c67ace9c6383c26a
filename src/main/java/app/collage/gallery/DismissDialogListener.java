/*
 * No button handler for the album delete prompt; it closes the prompt only while the album
 * adapter's activity is not finishing.
 */
package app.collage.gallery;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final Activity_Creation_Gallery.AlbumAdapter adapter;

    public DismissDialogListener(Activity_Creation_Gallery.AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (!this.adapter.activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
