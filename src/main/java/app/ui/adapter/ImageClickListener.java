/*
 * Forwards a tap on a file row's thumbnail to the FileAdapter's clickListener, passing the
 * position stored when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public ImageClickListener(FileAdapter fileAdapter, int i) {
        this.adapter = fileAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.clickListener.onItemClick(v, this.position);
    }
}
