/*
 * Saves the status at a fixed adapter position into the app's download folder. It first fires the
 * adapter's refresh listener, then checks for a file with the same name there and either shows
 * "Exist" or saves. Above Android 10 it saves through the adapter's saveToDownloads with a
 * document URI string and then sends a media scan broadcast; otherwise it uses the adapter's
 * copyRecursive with the holder. Both save paths then update the adapter's saved count.
 */
package app.whatsapp.status;

import androidx.documentfile.provider.DocumentFile;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/** Saves the status at the given position to the download folder. */
public final class SaveStatusListener implements android.view.View.OnClickListener {
    public final WhatsappPicturesAdapter adapter;
    public final int position;
    public final WhatsappPicturesAdapter.ItemViewHolder holder;

    public SaveStatusListener(WhatsappPicturesAdapter adapter, int position, WhatsappPicturesAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        WhatsappPicturesAdapter host = this.adapter;
        int adapterPosition = this.position;
        // This runs on every click, even when the file already exists.
        host.listener.onRefresh();

        MediaItem item = WhatsappPicturesAdapter.items.get(adapterPosition);

        File sourceFile = new File(item.path);
        // A file with the same name already in the download folder counts as saved, whatever its
        // content. Above Android 10 the path is a document URI, saved under the text after its last "%".
        File destFile = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? item.path.split("%")[item.path.split("%").length - 1] : sourceFile.getName());
        if (destFile.exists()) {
            Toast.makeText(host.context, "Exist", Toast.LENGTH_SHORT).show();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The button is hidden and the toast is shown before the save call itself runs.
                holder.downloadButton.setVisibility(View.GONE);
                Toast.makeText(host.context, "Status Saved", Toast.LENGTH_SHORT).show();
                host.saveToDownloads(host.context, DocumentFile.fromSingleUri(host.context, Uri.parse(item.path)).getUri().toString());
                host.updateSavedCount();
                // The broadcast asks the media scanner to index the destination path built above.
                host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(destFile)));
            } else {
                // Older versions copy from the plain file path into the folder and pass the row's
                // holder along.
                host.copyRecursive(item.path, Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", holder);
                Toast.makeText(host.context, "Status Saved", Toast.LENGTH_SHORT).show();
                host.updateSavedCount();
            }
        }
    }
}
