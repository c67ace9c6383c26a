/*
 * Closes the video options dialog, decodes part of the video URL and opens Activity_VideoPlay with
 * the decoded URL as its "path" extra. Before that, it records the file name and the value "fb" in
 * shared ViewerState fields, which DownloadInStoreListener later reads to save the same video.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.whatsapp.status.ViewerState;
import org.apache.commons.lang3.StringUtils;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// PlayVideoListener.java — opens the selected video in the player

public final class PlayVideoListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;
    public final String url;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        String videoUrl = this.url;
        Objects.requireNonNull(dialog);

        try {
            if (dialog.videoOptionsDialog != null && dialog.videoOptionsDialog.isShowing()) {
                dialog.videoOptionsDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String videoName = videoUrl.replaceAll("%3A", ":")
                .replaceAll("%2F", "/")
                .replaceAll("%3F", "?")
                .replaceAll("%3D", "=")
                .replaceAll("%26", "&");

        // Stores the last path segment before any query. For .../v/clip.mp4?q=1 this is clip.mp4,
        // the name DownloadInStoreListener saves under.
        ViewerState.mimeType = StringUtils.substringAfterLast(StringUtils.substringBefore(videoName, "?"), "/");
        // DownloadInStoreListener compares savedPath against "fb", and throws if savedPath is
        // null.
        ViewerState.savedPath = "fb";

        Intent intent = new Intent(dialog.context, Activity_VideoPlay.class);
        intent.putExtra("path", videoName);
        dialog.context.startActivity(intent);
    }

    public PlayVideoListener(FacebookDownloadFragment dialog, String videoUrl) {
        this.owner = dialog;
        this.url = videoUrl;
    }
}
