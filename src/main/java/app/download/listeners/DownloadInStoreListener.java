/*
 * Saves a file into the Download/Instore/All Video Downloader folder on external storage from the
 * video player. The target name comes from the shared ViewerState.mimeType, which
 * PlayVideoListener sets to the last path segment of the URL. filename is handed to the activity's
 * downloaddate as its first argument. A toast is shown instead when no name is set or the file
 * already exists.
 */
package app.download.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import app.whatsapp.status.ViewerState;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

// DownloadInStoreListener.java — downloads the file and shows a message if not available

public final class DownloadInStoreListener implements View.OnClickListener {
    public final Activity_VideoPlay activity;
    public final String filename;

    @Override
    public final void onClick(View v) {
        Activity_VideoPlay video = this.activity;
        Objects.requireNonNull(video);

        // A null mimeType means no name is known, so nothing is downloaded.
        if (ViewerState.mimeType != null) {
            File checkFile = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Download/Instore/All Video Downloader/"
                            + ViewerState.mimeType
            );
            // exists() is the only duplicate check, so any file already at that path counts as
            // downloaded.
            if (!checkFile.exists()) {
                try {
                    // equals is called on ViewerState.savedPath, so a null savedPath throws here.
                    // That exception is caught and printed like any other download failure.
                    video.downloaddate(
                            filename,
                            ViewerState.savedPath.equals("fb") ?
                                    Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/Download/Instore/All Video Downloader"
                                    :
                                    Environment.getExternalStorageDirectory().getAbsolutePath()
                                            + "/Download/Instore/All Video Downloader",
                            ViewerState.mimeType
                    );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(video, "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(video, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadInStoreListener(Activity_VideoPlay video, String filename) {
        this.activity = video;
        this.filename = filename;
    }
}
