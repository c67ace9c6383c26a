/*
 * Shared callback for finished media scans that ignores the result, so a scan can be requested
 * with nothing done when it completes.
 */
package app.ui.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
