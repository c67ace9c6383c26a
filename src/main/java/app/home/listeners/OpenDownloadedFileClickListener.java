/*
 * Opens the file last saved by the download fragment. Paths containing ".mp4" go to the video
 * player and all others go to the image viewer. An empty path does nothing, and a path whose file
 * no longer exists shows a short toast instead.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

public final class OpenDownloadedFileClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public OpenDownloadedFileClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        String str = fragment.downloadedFilePath;
        if (!str.equals("")) {
            if (new File(fragment.downloadedFilePath).exists()) {
                Intent intent;
                // str3 and str2 are the key and value of the single extra added after the branch;
                // the video case keeps the "path" key.
                String str3 = "path";
                String str2;
                // This is a substring test, so ".mp4" anywhere in the path selects the player.
                if (fragment.downloadedFilePath.contains(".mp4")) {
                    intent = new Intent(fragment.context, Activity_VideoPlay.class);
                    str2 = fragment.downloadedFilePath;
                } else {
                    intent = new Intent(fragment.context, Activity_ViewDownloadedImage.class);
                    // The image viewer also gets a "check" extra set to "wp" through the shared
                    // putExtra below.
                    intent.putExtra("path", fragment.downloadedFilePath);
                    str3 = "check";
                    str2 = "wp";
                }
                intent.putExtra(str3, str2);
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one, and NO_ANIMATION skips the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fragment.startActivity(intent);
            } else {
                Toast.makeText(fragment.context, "File Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
