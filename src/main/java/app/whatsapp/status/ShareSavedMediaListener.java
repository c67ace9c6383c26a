/*
 * Shares a saved item through the system chooser. At click time it takes the item at the holder's
 * position from the adapter's static list, stores the item's MIME type on the adapter, wraps the
 * file in a FileProvider content URI, and sends that URI with a promotional text. A missing file
 * shows a toast instead; either way advanceCount follows.
 */
package app.whatsapp.status;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares the saved media at the holder's position. */
public final class ShareSavedMediaListener implements android.view.View.OnClickListener {
    public final SavedMediaAdapter.MediaViewHolder holder;

    public ShareSavedMediaListener(SavedMediaAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        // An empty list, or a row whose position is -1, does nothing.
        if (SavedMediaAdapter.mediaList.size() != 0 && holder.getAdapterPosition() >= 0) {
            MediaItem mItems = SavedMediaAdapter.mediaList.get(holder.getAdapterPosition());
            // The MIME type is derived from the path and read back from the adapter field below;
            // when it is null, the intent has no type.
            holder.adapter.mimeType = SavedMediaAdapter.getMimeType(mItems.path);

            SavedMediaAdapter adapter = holder.adapter;
            String mimeType = adapter.mimeType;
            String mediapath = mItems.path;
            // A null path skips sharing but still reaches advanceCount.
            if (mediapath != null) {
                try {
                    File file = new File(mediapath);
                    // Only an existing file is shared; otherwise a toast is shown through the
                    // adapter's mcontext.
                    if (file.exists()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType(mimeType);
                        Uri uri;

                        // Shared through the authority made of the package name plus ".provider";
                        // a file outside its configured paths throws, is logged and reported to the user.
                        uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
                        // The promotional text carries a store link built from this app's package
                        // name.
                        shareIntent.putExtra("android.intent.extra.TEXT", "Get more status with this app \nDownload Now \nhttps://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        adapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } else {
                        Toast.makeText(adapter.mcontext, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(adapter.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Runs for every click that passes the guard, unless sharing threw.
            holder.adapter.advanceCount();
        }
    }
}
