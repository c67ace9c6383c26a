/*
 * Dexter permission-request error callback that shows a long toast with a fixed message on the
 * held activity; the error argument is not inspected, so every error kind shows the same text.
 */
package app.grid.listeners;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class PermissionErrorListener implements PermissionRequestErrorListener {

    public final Activity_Grid_Home activity;

    public PermissionErrorListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_LONG).show();
    }
}
