package app.viewer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;
import videodownloader.hdvideodownloader.freevideodownloader.login.VideoPlayActivity;

/**
 * Opens the clicked pager item. Paths ending in ".mp4" go to the in-app player and ".mp3" to an
 * external audio app. Any other path does nothing.
 */
public final class MediaItemClickListener implements View.OnClickListener {
    public final Activity_ImagePagerView.ImagePagerAdapter adapter;
    public final int position;

    public MediaItemClickListener(Activity_ImagePagerView.ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The match is on the extension only.
        if(adapter.paths.get(position).endsWith(".mp4")) {
            if (adapter.paths.size() != 0) {
                Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
                intent.putExtra("path", adapter.paths.get(position));
                // A running player is brought forward without a transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                adapter.context.startActivity(intent);
            }
        } else if (adapter.paths.get(position).endsWith(".mp3")) {
            if (adapter.paths.size() != 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File imageFile = new File(adapter.paths.get(position));
                // The authority must equal the package name plus ".provider", the declared
                // FileProvider, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", imageFile);
                intent.setDataAndType(imageUri, "audio/*");
                // Without this grant the receiving app cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(intent);
            }
        }
    }
}
