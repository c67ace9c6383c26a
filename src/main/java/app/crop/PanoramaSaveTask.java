package app.crop;

import android.net.Uri;

import app.crop.callback.ResultListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

/**
 * The panorama's crop: the N:1 frame is cut into N side-by-side squares, as a grid of N columns
 * and one row.
 */
public final class PanoramaSaveTask extends CropTask {

    public PanoramaSaveTask(CropImageView cropView, Uri uri, ResultListener listener) {
        super(cropView, uri, listener);
    }
}
