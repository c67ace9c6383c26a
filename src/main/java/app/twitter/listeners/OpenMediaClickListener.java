/*
 * Opens the file the activity last saved. A path containing ".mp4" goes to the video player and
 * any other path to the image viewer, each receiving the path in a "path" extra. An empty path
 * does nothing, and a path whose file no longer exists shows a toast instead.
 */
package app.twitter.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;
import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class OpenMediaClickListener implements View.OnClickListener {
    public final TwitterMainActivity activity;

    public OpenMediaClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.savedFilePath.equals("")) {
            if (new File(activity.savedFilePath).exists()) {
                Intent intent;
                // The test is substring containment, so ".mp4" anywhere in the path, not only at
                // its end, picks the player.
                if (activity.savedFilePath.contains(".mp4")) {
                    intent = new Intent(activity, Activity_VideoPlay.class);
                    intent.putExtra("path", activity.savedFilePath);
                } else {
                    intent = new Intent(activity, Activity_ViewDownloadedImage.class);
                    intent.putExtra("path", activity.savedFilePath);
                    intent.putExtra("check", "wp");
                }
                // Reordering brings an existing viewer instance forward instead of stacking a new
                // one, and the second flag skips the transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "File Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
