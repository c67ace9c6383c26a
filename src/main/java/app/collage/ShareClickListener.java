/*
 * Opens a share chooser for a saved image file, sending it as an image stream together with a
 * store link built from the package name.
 */
package app.collage;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.collage.Activity_SaveAndShare;

public final class ShareClickListener implements View.OnClickListener {

    public final Activity_SaveAndShare activity;
    public final File imageFile;

    @Override
    public final void onClick(View it) {
        File file = this.imageFile;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.setType("image/*");
        // The content URI comes from the FileProvider registered under the package name plus
        // ".provider". getUriForFile throws if the file lies outside that provider's configured
        // paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file));

        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public ShareClickListener(Activity_SaveAndShare activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }
}
