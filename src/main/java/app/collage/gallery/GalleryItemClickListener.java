/*
 * Album list tap handler: opens the creation screen for the tapped album, passing its title under
 * the "Name" extra.
 */
package app.collage.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity_Creation_Gallery gallery;

    public GalleryItemClickListener(Activity_Creation_Gallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(gallery, Activity_Creation.class);
        // The click position indexes gallery.albums, so that list must be in the same order as the
        // rows shown.
        intent.putExtra("Name", gallery.albums.get(position).title);
        gallery.startActivity(intent);
    }
}
