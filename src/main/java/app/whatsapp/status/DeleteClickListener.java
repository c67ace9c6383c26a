package app.whatsapp.status;

import android.view.View;

import androidx.appcompat.app.AlertController;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class DeleteClickListener implements View.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public DeleteClickListener(Activity_ViewWhatsappImage view_ViewWhatsappImage) {
        this.activity = view_ViewWhatsappImage;
    }

    /**
     * Nothing is deleted by this click. Deletion waits until the confirm listener runs.
     */
    @Override
    public final void onClick(View v) {

        Activity_ViewWhatsappImage self = this.activity;
        d.b.c.e_2.a builder = new d.b.c.e_2.a(self);
        builder.a.f = "Are you sure want to delete?";
        // The confirm listener is new each time and bound to this activity. The cancel listener is
        // one shared instance.
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(self);
        DeleteCancelListener cancelListener = DeleteCancelListener.INSTANCE;

        AlertController.b params = builder.a;
        params.i = "No";
        params.j = cancelListener;
        params.m = false;

        builder.d(R.string.yes, confirmListener);

        builder.f();

    }
}
