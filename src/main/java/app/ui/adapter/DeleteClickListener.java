/*
 * Asks the user to confirm deleting one file row of a FileAdapter before anything is removed. The
 * dialog can't be cancelled, so it closes only through its buttons. Cancel just dismisses it.
 * Delete hands the adapter, a File rebuilt from the same path, the original File and the row
 * position to an OnItemClickListener, which does the removal.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;
    public final int position;

    public DeleteClickListener(FileAdapter fileAdapter, File file, int i) {
        this.adapter = fileAdapter;
        this.file = file;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        FileAdapter fileAdapter = this.adapter;
        int i = this.position;
        File file2 = new File(file.getPath());
        AlertDialog.Builder alert = new AlertDialog.Builder(fileAdapter.context);
        alert.setTitle("Delete Alert!");
        alert.setMessage("Are you sure want to delete this file?");
        alert.setCancelable(false);
        alert.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
        alert.setPositiveButton("Delete", new OnItemClickListener(fileAdapter, file2, file, i));
        alert.create().show();
    }
}
