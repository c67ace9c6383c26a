/*
 * Click handler that dismisses the dialog it was built with; RateUsListener attaches it to the
 * rating dialog's not-now button, which closes the dialog without recording a rating.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog2 = this.dialog;
        int i = Setting_Activity.DEFAULT_STATE;
        dialog2.dismiss();
    }
}
