/*
 * Delete button handler for an album row: asks for confirmation, then AlbumDeleteListener removes
 * the album at the stored position, or DismissDialogListener closes the prompt.
 */
package app.collage.gallery;

import android.app.AlertDialog;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class AlbumDeleteClickListener implements View.OnClickListener {

    public final int position;
    public final Activity_Creation_Gallery.AlbumAdapter adapter;

    public AlbumDeleteClickListener(Activity_Creation_Gallery.AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Activity_Creation_Gallery.AlbumAdapter albumAdapter = this.adapter;
        int i = this.position;
        try {
            // With no albums there is nothing to delete, so no prompt is built.
            if (albumAdapter.albums.size() != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(albumAdapter.activity);
                builder.setMessage("Are you sure want to delete this album?");
                builder.setPositiveButton("Yes",new AlbumDeleteListener(albumAdapter, i));
                builder.setNegativeButton("No",new DismissDialogListener(albumAdapter));
                // Back and outside taps do not close the prompt, so the user must choose Yes or
                // No.
                builder.setCancelable(false);
                // A dialog cannot be shown on a finishing activity, so the prompt is skipped then;
                // any exception here is only logged.
                if (!albumAdapter.activity.isFinishing()) {
                    builder.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
