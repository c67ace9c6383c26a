/*
 * Starts the download of the video that VideoPlayActivity is playing into the external
 * Download/Instore/All Video Downloader folder. It reads the file name from the static
 * InstaUtils.mName. It shows a toast when that name is null or when a file with that name already
 * exists, and otherwise passes activity.mPath, the folder and the name to activity.downloaddate.
 */
package app.ui.listener2;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.login.InstaUtils;
import videodownloader.hdvideodownloader.freevideodownloader.login.VideoPlayActivity;

public final class VideoPlayDownloadClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayDownloadClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (InstaUtils.mName != null) {
            // The existence check uses the folder joined with "/" and the name, the same path the
            // download writes to, so a repeat tap shows "Already Downloaded" instead.
            if (!(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader/" + InstaUtils.mName)).exists()) {
                try {
                    // An empty mPath skips the download without any toast.
                    if (!activity.mPath.equals("")) {
                        // Both branches pass identical arguments, so the module name does not
                        // change the call. A null mModuleName still throws here, and the catch
                        // absorbs it.
                        if (InstaUtils.mModuleName.equals("fb")) {
                            // The folder is passed without a trailing slash, and the file name
                            // separately.
                            activity.downloaddate(activity.mPath, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader", InstaUtils.mName);
                        } else {
                            activity.downloaddate(activity.mPath, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader", InstaUtils.mName);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions such as a null mPath in equals are printed and swallowed.
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
