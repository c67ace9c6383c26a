/*
 * Opens Activity_Creation_Gallery when the bound view is tapped, using the fragment's host
 * activity as the launch context.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class CreationGalleryClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public CreationGalleryClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        InstagramDownloadFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        // requireActivity throws IllegalStateException while the fragment is detached, so this tap
        // only works while the fragment is attached.
        _fragment.startActivity(new Intent(_fragment.requireActivity(), Activity_Creation_Gallery.class));
    }
}
