/*
 * Closes the video options dialog, decodes part of the video URL and derives an .mp3 file name
 * from it. It calls startDownload with type "Audio" unless a file of that name already exists in
 * downloadDirPath. In the existing-file case it shows a toast only while the shared
 * ViewerState.pending is false, then sets that flag.
 */
package app.download.listeners;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import app.whatsapp.status.ViewerState;
import org.apache.commons.lang3.StringUtils;
import lib.strings.builder.util.StringAppender;

// DownloadAudioListener.java — downloads audio file from a video URL

public final class DownloadAudioListener implements View.OnClickListener {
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

        // File name: last path segment of the URL without its query, with an .mp3 extension
        String fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(videoName, "?"), "/").replace(".mp4", ".mp3");

        // downloadDirPath is joined directly to the name, with no separator inserted. For the
        // example above, the path checked is downloadDirPath followed by clip.mp3.
        File audioFile = new File(StringAppender.append(new StringBuilder(), dialog.downloadDirPath, fileName));

        if (!audioFile.exists()) {
            dialog.startDownload(videoName, fileName, "Audio");
        } else if (!ViewerState.pending) {
            ViewerState.pending = true;
            Toast.makeText(dialog.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadAudioListener(FacebookDownloadFragment dialog, String videoUrl) {
        this.owner = dialog;
        this.url = videoUrl;
    }
}
