/*
 * Saves the status on the viewer's current page when download is tapped, then swaps the download
 * button for the delete button. Above Android 10 (API 29) it saves through the activity's
 * saveToGallery. On 10 and below, copyRecursively copies the path into the Download/Instore/All
 * Video Downloader folder of external storage.
 */
package app.whatsapp.status;

import android.os.Environment;
import android.os.Build;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class DownloadClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public DownloadClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;
        try {
            // A null or empty list makes the tap do nothing; otherwise the pager's current page
            // indexes the list.
            if (self.mediaList != null && self.mediaList.size() != 0) {

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    self.saveToGallery(self, self.mediaList.get(self.viewPager.getCurrentItem()).path);
                    self.deleteLayout.setVisibility(View.VISIBLE);
                    self.downloadLayout.setVisibility(View.GONE);
                } else {

                    self.copyRecursively(self.mediaList.get(self.viewPager.getCurrentItem()).path, Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/");

                    self.deleteLayout.setVisibility(View.VISIBLE);
                    self.downloadLayout.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {
            // A failure while saving, or an out-of-range page, is only logged, and the buttons
            // stay as they were.
            e.printStackTrace();
        }
    }

}
