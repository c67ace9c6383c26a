package app.ui.listener;

import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public final class CropLoadRunnable implements Runnable {
    public final SquareActivityCrop activity;
    public final Uri uri;

    public CropLoadRunnable(SquareActivityCrop squareActivityCrop, Uri uri) {
        this.activity = squareActivityCrop;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // Runs on the UI thread. The load of uri is handed to cropView.loadAsync with a CropLoadErrorCallback
        // for the result. Errors are ignored.
        try {
            CropImageView cropView = activity.cropView;
            CropLoadErrorCallback callback = new CropLoadErrorCallback(activity);
            cropView.loadAsync(uri, false, null, callback);
        } catch (Exception e) {}
    }
}
