/*
 * Handles a delete tap in the image viewer by showing a confirmation dialog: Yes runs a
 * DeleteMediaListener made for this activity, and No uses the shared DismissClickListener
 * instance.
 */
package app.whatsapp.status;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class DeleteClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public DeleteClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;
        // The dialog is built on the viewer activity, which supplies its window and theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setMessage("Are you sure want to delete?");
        DeleteMediaListener confirmListener = new DeleteMediaListener(self);
        DismissClickListener cancelListener = DismissClickListener.INSTANCE;

        builder.setNegativeButton("No", cancelListener);
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // chosen.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.yes, confirmListener);

        builder.show();

    }
}
