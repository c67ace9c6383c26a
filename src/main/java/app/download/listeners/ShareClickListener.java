/*
 * Shares one file from a MediaGridAdapter list through the system chooser. It sends the file as a
 * FileProvider content URI with a MIME type taken from its extension.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        int position = this.position;

        String type = null;
        try {
            // A position at or past the end of the list does nothing.
            if (adapter.items.size() > position) {
                Intent Intent_share = new Intent("android.intent.action.SEND");
                // An extension such as mp4 maps to video/mp4; an unknown or missing one leaves
                // type null.
                String extension = MimeTypeMap.getFileExtensionFromUrl(adapter.items.get(position));
                if (extension != null)
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent_share.setType(type);
                // The authority is the package name plus .provider. getUriForFile throws for files
                // outside the provider's configured paths, and the catch below logs that.
                Intent_share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", new File(adapter.items.get(position))));
                adapter.context.startActivity(Intent.createChooser(Intent_share, "Share via!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
