/*
 * Deletes one downloaded file shown in the strip, after a yes/no dialog.
 */
package app.video.modules.downloaded;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.postdownloader.AdapterDownloadedShort;

/**
 * Asks before deleting the tapped file; "yes" deletes it, tells the media scanner and drops it
 * from the strip.
 */
public final class ItemDeleteClickListener implements View.OnClickListener {
    public final AdapterDownloadedShort adapter;
    public final int position;

    public ItemDeleteClickListener(AdapterDownloadedShort adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
        builder.setMessage(R.string.collage_lib_delete_message);
        // A file already missing from disk is still dropped from the list. A file that fails to
        // delete leaves both the list and the disk unchanged. Only a real deletion is reported
        // through callBroadCast.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            String path = adapter.strings.get(position);
            File file = new File(path);
            if (file.exists()) {
                if (!file.delete()) {
                    return;
                }
                adapter.callBroadCast(path);
            }
            // Removing an entry shifts every later position down by one, so all rows are redrawn.
            adapter.strings.remove(position);
            adapter.notifyDataSetChanged();
        });
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
