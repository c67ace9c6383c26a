/*
 * Shared stateless callback for MediaScannerConnection that only logs the path of each file once
 * the media scanner has finished with it.
 */
package app.caption;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.i("TAG", "Finished scanning " + str);
    }
}
