/*
 * Shares the fragment's last downloaded file through the system chooser, exposing it as a
 * FileProvider content URI. An empty path is ignored, a missing file shows a toast, and any
 * exception along the way is printed and dropped.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public ShareClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        InstagramDownloadFragment _fragment = fragment;
        Objects.requireNonNull(_fragment);
        try {
            if (!_fragment.downloadedFilePath.equals("")) {
                if (new File(_fragment.downloadedFilePath).exists()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The MIME type comes from the extension: "/x/clip.mp4" gives "mp4" and then
                    // "video/mp4". An unknown extension leaves the type null.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(_fragment.downloadedFilePath);
                    share.setType(extension != null
                            ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null);
                    File file = new File(_fragment.downloadedFilePath);
                    share.putExtra("android.intent.extra.STREAM",
                            FileProvider.getUriForFile(_fragment.context, _fragment.context.getPackageName() + ".provider", file));
                    _fragment.startActivity(Intent.createChooser(share, "Share via"));
                } else {
                    Toast.makeText(_fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
