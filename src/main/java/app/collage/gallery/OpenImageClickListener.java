/*
 * Thumbnail tap handler: opens the image pager with the whole path list under "arraylist" and this
 * row's index under "pos", so the pager receives every path plus where to start.
 */
package app.collage.gallery;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

public final class OpenImageClickListener implements View.OnClickListener {

    public final int position;
    public final Activity_Creation.PhotoAdapter adapter;

    public OpenImageClickListener(Activity_Creation.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Activity_Creation.PhotoAdapter photoAdapter = this.adapter;
        Intent intent = new Intent(photoAdapter.activity, Activity_ImagePagerView.class);
        intent.putExtra("arraylist", photoAdapter.photoPaths);
        // position was captured when the row was bound, so it must still match photoPaths at tap
        // time.
        intent.putExtra("pos", this.position);
        photoAdapter.activity.startActivity(intent);
    }
}
