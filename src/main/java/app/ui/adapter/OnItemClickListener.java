/*
 * Runs when Delete is confirmed: it deletes the file from disk, removes its path from the
 * FileAdapter and refreshes the list. The dialog is dismissed on every path through onClick,
 * including failures and the case where the file no longer exists.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

public final class OnItemClickListener implements DialogInterface.OnClickListener {
    public final FileAdapter adapter;
    public final File sourceFile;
    public final File fileToDelete;
    public final int position;

    public OnItemClickListener(FileAdapter fileAdapter, File file, File file2, int i) {
        this.adapter = fileAdapter;
        this.sourceFile = file;
        this.fileToDelete = file2;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileAdapter fileAdapter = this.adapter;
        File file = this.sourceFile;
        File file2 = this.fileToDelete;
        int i = this.position;
        try {
            // If the source file no longer exists, nothing is deleted or removed from the list and
            // the dialog just closes.
            if (file.exists()) {
                if (file2.exists()) {
                    // A failed delete leaves the list as it was, shows an error toast and closes
                    // the dialog.
                    if (!file2.delete()) {
                        Toast.makeText(fileAdapter.context, "Could not delete file", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                    // Scanning the deleted path lets the media store drop its entry for that file;
                    // the scan result is ignored.
                    MediaScannerConnection.scanFile(fileAdapter.context, new String[]{"" + file2}, null, NoOpScanListener.INSTANCE);
                }
                // The entry at the stored position is removed, and the notify calls that follow
                // tell the RecyclerView about the removed row and the later rows that moved up.
                fileAdapter.paths.remove(i);
                fileAdapter.notifyItemRemoved(i);
                fileAdapter.notifyItemRangeChanged(i, fileAdapter.paths.size());
                fileAdapter.notifyDataSetChanged();
                Toast.makeText(fileAdapter.context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                // With no paths left, the hosting Activity is closed.
                if (fileAdapter.paths.size() == 0) {
                    ((Activity) fileAdapter.context).finish();
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            // Any exception here, such as an out-of-range position or a context that is not an
            // Activity, shows the same failure toast.
            Toast.makeText(fileAdapter.context, "Could not delete file", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
