package app.collage.gallery;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

/**
 * Confirms before deleting the file at the position captured when this listener was made.
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final int position;
    public final Activity_Creation.PhotoAdapter adapter;

    public DeleteClickListener(Activity_Creation.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Activity_Creation.PhotoAdapter photoAdapter = this.adapter;
        d.b.c.e_2.a builder = new d.b.c.e_2.a(photoAdapter.activity);
        builder.b(R.string.collage_lib_delete_message);
        builder.d(R.string.yes, new DeleteFileListener(photoAdapter, this.position));
        builder.c(R.string.no, DismissClickListener.DISMISS);
        // dialog is not cancelable
        builder.a.m = false;
        // Skips showing the dialog if the activity is finishing, since the dialog would have no
        // live window to attach to.
        if (!photoAdapter.creation.isFinishing()) {
            builder.f();
        }
    }
}
