/*
 * Cancel button handler for the text entry dialog: it cancels the dialog, reports RESULT_CANCELED
 * with no data, and finishes the activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEditTextDialog;

public final class CancelDialogClickListener implements View.OnClickListener {
   public final ActivityEditTextDialog activity;
   public final Dialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.cancel();
      // The result is set before finish so that it reaches the caller.
      this.activity.setResult(Activity.RESULT_CANCELED);
      this.activity.finish();
   }

   public CancelDialogClickListener(ActivityEditTextDialog activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }
}
