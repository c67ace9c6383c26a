/*
 * Handles the positive answer of a delete dialog for one entry in a MediaGridAdapter list. It
 * removes the file from storage, drops its path from the list, refreshes the grid and confirms
 * with a snackbar.
 */
package app.download.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;
    public final View itemView;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int position = this.position;


        File file = new File(adapter.items.get(position));
        if (file.exists()) {
            // If the file exists but cannot be deleted, the method stops and the entry stays in
            // the list. A path whose file is already missing is still removed from the list.
            if (!file.delete()) {
                return;
            }
            // The scan lets the media store notice that the file is gone.
            MediaScannerConnection.scanFile(adapter.context, new String[]{String.valueOf(file)}, null, NoOpScanListener.INSTANCE);
        }

        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        Snackbar.make(itemView, adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();


    }

    public DeleteConfirmClickListener(MediaGridAdapter adapter, int position, View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }
}
