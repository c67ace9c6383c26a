/*
 * Downloads the image shown in ViewImageActivity. If InstaUtils.mName is not empty, it passes
 * activity.mImgPath, the external Download/Instore/All Video Downloader folder and that name to
 * activity.downloaddate.
 */
package app.ui.listener2;

import android.os.Environment;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.login.InstaUtils;
import videodownloader.hdvideodownloader.freevideodownloader.login.ViewImageActivity;

public final class ViewImageDownloadClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageDownloadClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        try {
            // A null mName throws here, and the catch only prints it, so nothing downloads and no
            // message appears.
            if (!InstaUtils.mName.equals("")) {
                // Unlike the video handler, this one passes the folder with a trailing slash and
                // does not first check for an existing file.
                activity.downloaddate(activity.mImgPath, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader/", InstaUtils.mName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
