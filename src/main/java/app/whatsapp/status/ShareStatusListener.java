/*
 * Shares a status from the list through the system chooser. Up to Android 10 it shares the status
 * file itself through a FileProvider URI. Above Android 10 the status path is a document URI, so
 * it takes the name from the text after the last "%" and shares the file with that name in the
 * download folder, first saving it there through the adapter when it is missing. Every click that
 * passes the position guard ends by updating the adapter's saved count.
 */
package app.whatsapp.status;

import androidx.documentfile.provider.DocumentFile;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares the status at the holder's position; on newer Android versions it is saved to the download folder first. */
public final class ShareStatusListener implements android.view.View.OnClickListener {
    public final WhatsappPicturesAdapter.ItemViewHolder holder;

    public ShareStatusListener(WhatsappPicturesAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        // A position of -1 means the row has no adapter position, and such clicks do nothing.
        if (holder.getAdapterPosition() >= 0) {
            MediaItem item = WhatsappPicturesAdapter.items.get(holder.getAdapterPosition());
            String mimeType = null;
            // The extension is read from the path as a URL; if the extension or its MIME mapping
            // is unknown, the type stays null.
            String extension = MimeTypeMap.getFileExtensionFromUrl(item.path);
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }

            WhatsappPicturesAdapter.ItemViewHolder adapterPosition = holder;
            WhatsappPicturesAdapter adapterDir = adapterPosition.adapter;
            String mediapath = item.path;
            WhatsappPicturesAdapter host = adapterDir;
            // Older versions can read the status file directly by its path.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                File file = new File(mediapath);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(mimeType);
                    Uri uri;
                    uri = FileProvider.getUriForFile(host.context, host.context.getPackageName() + ".provider", file);
                    intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + host.context.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    host.context.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(host.statusActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no "%" in the path, the whole path is the name.
                String currFileName = mediapath.split("%")[mediapath.split("%").length - 1];
                // This is checked once, before any save, so the value keeps describing the state
                // before this click.
                boolean alreadySaved = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + currFileName).exists();
                // A status that is not in the download folder yet is saved before sharing
                if (!alreadySaved) {
                    host.saveToDownloads(host.context, DocumentFile.fromSingleUri(host.context, Uri.parse(mediapath)).getUri().toString());
                    host.updateSavedCount();
                }
                // Errors here, such as a file outside the FileProvider's configured paths, are
                // logged and shown to the user, and no chooser opens.
                try {
                    Intent intent;
                    Uri uri;
                    // Both branches build the same intent for the same file in the download
                    // folder.
                    if (alreadySaved) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(mimeType);
                        File filepath = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + currFileName);
                        uri = FileProvider.getUriForFile(host.context, host.context.getPackageName() + ".provider", filepath);
                        intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + host.context.getPackageName());
                    } else {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(mimeType);
                        File filepath = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + currFileName);
                        uri = FileProvider.getUriForFile(host.context, host.context.getPackageName() + ".provider", filepath);
                        intent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + host.context.getPackageName());
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    host.context.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(host.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
            // This is reached in both version branches for every click that passes the guard.
            holder.adapter.updateSavedCount();
        }
    }
}
