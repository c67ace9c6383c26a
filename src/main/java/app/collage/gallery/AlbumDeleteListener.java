/*
 * Confirms album deletion: deletes the files inside the album folder, drops the album from the
 * adapter list, refreshes the list and reports the result in a Snackbar.
 */
package app.collage.gallery;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class AlbumDeleteListener implements DialogInterface.OnClickListener {

    public final int position;
    public final Activity_Creation_Gallery.AlbumAdapter adapter;

    public AlbumDeleteListener(Activity_Creation_Gallery.AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Activity_Creation_Gallery.AlbumAdapter albumAdapter = this.adapter;
        int i2 = this.position;
        // position was fixed when the prompt was built, so it must still index the same album when
        // Yes is tapped.
        File file = new File(albumAdapter.albums.get(i2).filePath);
        if (file.exists()) {
            String[] list = file.list();
            // Deletes each entry directly inside the folder, with one File.delete per name.
            for (String str : list) {
                new File(file, str).delete();
            }
        }
        albumAdapter.albums.remove(i2);
        albumAdapter.notifyDataSetChanged();
        // When the last album goes, the gallery's empty-state image is shown.
        if (albumAdapter.albums.size() == 0) {
            albumAdapter.gallery.noDataImage.setVisibility(View.VISIBLE);
        }
        Snackbar.make(albumAdapter.activity.findViewById(android.R.id.content), albumAdapter.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
    }
}
