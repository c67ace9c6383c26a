/*
 * Shows a dialog that cannot be cancelled, with the incoming text preset and the cursor placed at
 * its end. The cancel and submit buttons get listeners built from this activity and the dialog.
 * onDestroy dismisses the dialog if it is still showing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.CancelDialogClickListener;
import app.ui.listener.SaveDialogClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * A see-through screen that only hosts the snap text dialog: the text comes in as "edit_text"
 * and goes back as "edttext_path".
 */
public class ActivityEditTextDialog extends AppCompatActivity {
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_edit_text);
        // Back and outside taps do not close the dialog, so leaving it goes through its buttons.
        dialog.setCancelable(false);
        String text = getIntent().getStringExtra("edit_text");
        EditText editText = dialog.findViewById(R.id.tvDialogText);
        // A missing extra gives an empty field instead of null text.
        editText.setText(text == null ? "" : text);
        editText.setSelection(editText.getText().length());
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new CancelDialogClickListener(this, dialog));
        dialog.findViewById(R.id.tvSubmit).setOnClickListener(new SaveDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from leaking.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
