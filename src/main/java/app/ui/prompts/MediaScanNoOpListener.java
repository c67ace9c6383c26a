/*
 * Scan-completion listener that ignores both the path and the uri. Its only step reads
 * MyApplication's static appOpenManager, so completing a scan changes nothing.
 */
package app.ui.prompts;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.AppOpenManager;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class MediaScanNoOpListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanNoOpListener INSTANCE = new MediaScanNoOpListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        AppOpenManager appOpenManager = MyApplication.appOpenManager;
    }
}
