package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Asks for confirmation before deleting, and "no" only dismisses the dialog.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    public DeleteClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A position past the end of the list does nothing, since the item may already be gone.
        if (adapter.items.size() > position) {
            d.b.c.e_2.a builder = new d.b.c.e_2.a(adapter.context);
            builder.b(R.string.collage_lib_delete_message);
            builder.d(R.string.yes, new DeleteClickListener2(adapter, position, view));
            builder.c(R.string.no, DismissClickListener.instance);
            builder.a.m = false;
            builder.f();
        }
    }
}
