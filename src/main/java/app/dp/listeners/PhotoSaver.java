/*
 * Runs once storage permission is granted. It makes sure the target folder exists under the public
 * Downloads directory, builds a file name from the user's name and the current time, and starts
 * DownloadImageTask to fetch the profile picture into that folder.
 */
package app.dp.listeners;

import android.os.Environment;

import com.github.florent37.runtimepermission.PermissionResult;
import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.download.DownloadImageTask;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class PhotoSaver implements AcceptedCallback {

    public final ActivityDPImageShow activity;

    public PhotoSaver(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    @Override
    public void onAccepted(PermissionResult data) {
        // The path is Downloads, then the app's name, then an "All Photos" folder.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator
                + activity.getString(R.string.app_name) + File.separator + "/All Photos/";
        File file = new File(dir);
        // If mkdirs fails, the failure is only logged and the download is still started.
        if (!file.exists()) {
            if (file.mkdirs()) {
                System.out.println("Folder create");
            } else {
                System.out.println("Folder create failed?");
            }
        } else {
            System.out.println("Folder exits already");
        }
        // Locale.US keeps the month abbreviation in English on any device language, and hh is a
        // 12-hour clock hour.
        SimpleDateFormat fdate = new SimpleDateFormat("yyyy_MMM_dd_hh_mm_ss", Locale.US);
        String date = fdate.format(Calendar.getInstance().getTime());
        // The result has the form username_I_<timestamp>.jpg, for example
        // name_I_<yyyy_MMM_dd_hh_mm_ss>.jpg.
        final String fileName = activity.instaUser.getUsername() + "_I_" + date + ".jpg";
        final String profile = activity.instaUser.getProfile_pic_url();
        new DownloadImageTask(activity, file.toString(), fileName).execute(new String[]{profile});
    }
}
