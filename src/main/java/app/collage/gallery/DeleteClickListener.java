/*
 * Delete button handler for a photo or video row: shows a confirmation whose Yes runs
 * DeleteFileListener for this position and whose No uses the shared DismissClickListener.
 */
package app.collage.gallery;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(photoAdapter.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new DeleteFileListener(photoAdapter, this.position));
        // The dismiss listener holds no state, so one shared instance serves every prompt.
        builder.setNegativeButton(R.string.no, DismissClickListener.DISMISS);
        // dialog is not cancelable
        builder.setCancelable(false);
        // Skips the prompt when the creation screen is finishing, since a dialog cannot be shown
        // then.
        if (!photoAdapter.creation.isFinishing()) {
            builder.show();
        }
    }
}
