/*
 * Closes the video options dialog and decodes part of the video URL. It takes the last path
 * segment before any query as the file name and asks the fragment to startDownload it as "Video".
 * If that file already exists under downloadDirPath, it shows one "Already Downloaded" toast until
 * ViewerState.pending is cleared.
 */
package app.download.listeners;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import app.whatsapp.status.ViewerState;
import org.apache.commons.lang3.StringUtils;
import lib.strings.builder.util.StringAppender;

// DownloadVideoListener.java — starts downloading video and saves it

public final class DownloadVideoListener implements View.OnClickListener {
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

        // Only %3A, %2F, %3F, %3D and %26 are decoded. The patterns hold no regex metacharacters,
        // so replaceAll matches each one literally.
        String videoName = videoUrl.replaceAll("%3A", ":")
                .replaceAll("%2F", "/")
                .replaceAll("%3F", "?")
                .replaceAll("%3D", "=")
                .replaceAll("%26", "&");

        // File name: last path segment of the URL without its query
        String fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(videoName, "?"), "/");

        // Example: .../v/clip.mp4?q=1 yields clip.mp4, checked at downloadDirPath plus clip.mp4
        // with no separator added. A URL with no slash gives an empty name, so the directory path
        // itself is checked.
        File videoFile = new File(StringAppender.append(new StringBuilder(), dialog.downloadDirPath, fileName));

        // The decoded URL, not the original, is passed as the download source.
        if (!videoFile.exists()) {
            dialog.startDownload(videoName, fileName, "Video");
        } else if (!ViewerState.pending) {
            ViewerState.pending = true;
            Toast.makeText(dialog.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadVideoListener(FacebookDownloadFragment dialog, String videoUrl) {
        this.owner = dialog;
        this.url = videoUrl;
    }
}
