/*
 * Opens a downloaded video in an external viewer when its row is clicked, finding the file in the
 * download folder by the row holder's name and extension.
 */
package app.download.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Objects;

import common.text.StringAppender;

public final class PlayVideoClickListener implements View.OnClickListener {

    public final DownloadsFragment.DownloadViewHolder item;

    public PlayVideoClickListener(DownloadsFragment.DownloadViewHolder passedItem) {
        this.item = passedItem;
    }

    @Override public final void onClick(View v) {
        DownloadsFragment.DownloadViewHolder holderItem = item;
        Objects.requireNonNull(holderItem);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The name and extension are joined with a dot, so clip and mp4 give clip.mp4.
        File file = new File(StringAppender.appendPath(new StringBuilder(), "/Download/Instore/Browser"), holderItem.fileName + "." + holderItem.extension);
        // FileProvider gives a content URI, and the read flag added below lets the receiving app
        // open it.
        intent.setDataAndType(FileProvider.getUriForFile(holderItem.fragment.getActivity(), "videodownloader.hdvideodownloader.freevideodownloader.provider", file), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        holderItem.fragment.startActivity(intent);
    }

}
