/*
 * Media scanner completion listener shared as one static instance; on each completed scan, it
 * reads ScanRunnable's static savedCount into a local and does nothing more.
 */
package app.collage;

import android.media.MediaScannerConnection;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanCompletedListener instance = new ScanCompletedListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        int i = ActivityCollageView.ScanRunnable.savedCount;
    }
}
