/*
 * Scan-completion listener that removes the scanned file's media store entry and then broadcasts a
 * rescan request for that URI.
 */
package app.ui.prompts;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class MediaScanCleaner implements MediaScannerConnection.OnScanCompletedListener {

    public final MyApplication app;

    public MediaScanCleaner(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        MyApplication myApplication = app;
        // A null uri means the scan produced no entry, so there is nothing to delete or rescan.
        if (uri != null) {
            try {
                // remove the scanned entry, then ask the scanner to refresh it
                myApplication.getApplicationContext().getContentResolver().delete(uri, null, null);
                try {
                    // The rescan broadcast is sent only if delete succeeded. A failed delete goes
                    // to the outer catch and is silently dropped.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(uri);
                    myApplication.getApplicationContext().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }
    }
}
