/*
 * Provides one shared media-scan completion callback that ignores the result, for callers that
 * need a listener but no follow-up.
 */
package app.download.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final NoOpScanListener INSTANCE = new NoOpScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // no-op
    }

}
