/*
 * Shares the fragment's downloadedFilePath through the system chooser, using a MIME type guessed
 * from the extension and a FileProvider content URI. An empty path does nothing, and a missing
 * file shows "Data Deleted.". Any exception, such as from a null path or a provider mismatch, is
 * printed.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

// ShareVideoListener.java — shares the downloaded video file

public final class ShareVideoListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        try {
            // This check sits inside the try, unlike in OpenFileListener, so a null path is caught
            // instead of crashing.
            if (!dialog.downloadedFilePath.equals("")) {
                if (new File(dialog.downloadedFilePath).exists()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Example: clip.mp4 gives mp4 and then video/mp4. An unknown extension leaves
                    // the type null.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(dialog.downloadedFilePath);
                    shareIntent.setType(extension != null ?
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            : null);

                    File videoFile = new File(dialog.downloadedFilePath);
                    // The authority is the context's package name plus .provider and has to match
                    // a declared FileProvider. Otherwise getUriForFile throws into the catch.
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                    dialog.context,
                                    dialog.context.getPackageName() + ".provider",
                                    videoFile
                            )
                    );

                    dialog.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(dialog.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ShareVideoListener(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
