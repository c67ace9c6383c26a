/*
 * Supplies one shared completion callback for MediaScannerConnection; its only step reads the
 * viewer activity's static instance into a local.
 */
package app.whatsapp.status;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The callback holds no state, so one instance serves every scan.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Activity_ViewWhatsappImage self = Activity_ViewWhatsappImage.instance;
    }
}
