/*
 * Share button handler: turns the row's file into a FileProvider content URI, guesses its MIME
 * type from the extension and offers it to other apps through a chooser titled "Share via".
 */
package app.collage.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

public final class ShareClickListener implements View.OnClickListener {

    public final int position;
    public final Activity_Creation.PhotoAdapter adapter;

    public ShareClickListener(Activity_Creation.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Activity_Creation.PhotoAdapter photoAdapter = this.adapter;
        int i = this.position;
        // The authority is the package name plus ".provider" and must match a declared
        // FileProvider; this call sits outside the try, so its failures are not caught.
        Uri uri = FileProvider.getUriForFile(this.adapter.creation, photoAdapter.activity.getPackageName() + ".provider", new File(this.adapter.photoPaths.get(i)));
        try {
            String path = this.adapter.photoPaths.get(i);
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path);
            String mimeType = null;
            if (!(fileExtensionFromUrl == null)) {
                // For "clip.mp4" the extension is "mp4" and the type "video/mp4"; a path with no
                // extension leaves the type null.
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            }
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.STREAM", uri);
            this.adapter.creation.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
