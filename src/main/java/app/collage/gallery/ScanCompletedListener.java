package app.collage.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Stateless shared callback, used for every rescan of a deleted file.
     */
    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }
}
