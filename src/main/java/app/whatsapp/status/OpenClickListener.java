/*
 * Shares the status on the viewer's current page. It works out a MIME type from the path's
 * extension and passes the type and the path to the activity's shareStatus.
 */
package app.whatsapp.status;

import android.view.View;
import android.webkit.MimeTypeMap;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class OpenClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public OpenClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;

        try {


            if (self.mediaList != null && self.mediaList.size() != 0) {

                String extension = MimeTypeMap.getFileExtensionFromUrl(self.mediaList.get(self.viewPager.getCurrentItem()).path);
                // For example, a path ending in clip.mp4 gives the extension mp4 and the type
                // video/mp4. A missing or unknown extension leaves the type null, and the null
                // type is still passed on.
                String mimeType = (extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));

                self.shareStatus(mimeType, self.mediaList.get(self.viewPager.getCurrentItem()).path);

                return;
            }
        } catch (Exception e) {
            // Errors, such as an out-of-range page, are only logged.
            e.printStackTrace();
        }
    }
}
