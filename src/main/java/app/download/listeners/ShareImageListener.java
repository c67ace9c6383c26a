/*
 * Shares the image viewer's imagePath through the system chooser. It guesses a MIME type from the
 * file extension and attaches a FileProvider content URI as EXTRA_STREAM. Any failure is printed
 * and the click then has no effect.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// ShareImageListener.java — shares the image file

public final class ShareImageListener implements View.OnClickListener {
    public final Activity_ViewDownloadedImage activity;

    @Override
    public final void onClick(View v) {
        Activity_ViewDownloadedImage viewer = this.activity;
        Objects.requireNonNull(viewer);

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // An extension the MIME map does not know gives a null type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(viewer.imagePath);
            shareIntent.setType(extension != null ?
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    : null);

            File fileToShare = new File(viewer.imagePath);
            // getUriForFile throws IllegalArgumentException when the authority or the file's
            // location does not match the provider's configuration. The catch absorbs that.
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                            viewer,
                            viewer.getPackageName() + ".provider",
                            fileToShare
                    )
            );

            // createChooser makes the user pick a target each time instead of using a remembered
            // default.
            viewer.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ShareImageListener(Activity_ViewDownloadedImage viewer) {
        this.activity = viewer;
    }
}
