/*
 * Asks the user to confirm deleting one grid item: a tap opens a yes/no dialog that cannot be
 * cancelled, and its yes button passes the adapter, the position and the tapped view to
 * DeleteConfirmClickListener.
 */
package app.download.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    public DeleteClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is captured when the cell is bound and the list can be refilled later, so a
        // tap on an index past the end does nothing.
        if (adapter.items.size() > position) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteConfirmClickListener(adapter, position, view));
            builder.setNegativeButton(R.string.no, DismissClickListener.instance);
            builder.setCancelable(false);
            builder.show();
        }
    }
}
