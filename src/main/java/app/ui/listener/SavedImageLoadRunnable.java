package app.ui.listener;

import android.content.Intent;
import android.net.Uri;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySavedSuccessfully;

/**
 * Runs on the UI thread once the saved image is scanned: hides the progress indicator and offers
 * the scanned image to the "set as" apps (wallpaper, contact photo).
 */
public final class SavedImageLoadRunnable implements Runnable {
    public final ActivitySavedSuccessfully activity;
    public final Uri uri;

    public SavedImageLoadRunnable(ActivitySavedSuccessfully activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        activity.showProgress(false);
        try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.set_as)));
        } catch (Exception e) {
            activity.toaster.show(activity, activity.getString(R.string.Fail_to_load_image));
        }
    }
}
