/*
 * OK button handler for the text entry dialog: it dismisses the dialog, reads the typed text,
 * returns it under the "edttext_path" extra with RESULT_OK, and finishes the activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEditTextDialog;

public final class SaveDialogClickListener implements View.OnClickListener {
   public final ActivityEditTextDialog activity;
   public final Dialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      // The field is looked up in the dialog's view after dismiss; an empty field is returned as
      // an empty string.
      String text = ((EditText) this.dialog.findViewById(R.id.tvDialogText)).getText().toString();
      Intent intent = new Intent();
      intent.putExtra("edttext_path", text);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }

   public SaveDialogClickListener(ActivityEditTextDialog activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }
}
