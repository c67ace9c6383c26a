/*
 * Shows a prompt with a text field from dialog_rename as soon as it is constructed, and hands the
 * typed text to a subclass through onNameEntered when the positive button is pressed. Both buttons
 * go through the same onClick, which first hides the soft keyboard.
 */
package app.browser.rename;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public abstract class RenameDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public EditText input;
    public Context context;
    public AlertDialog dialog;

    /**
     * The str argument becomes the hint of the edit field, not its initial text, and the dialog is
     * already showing when the constructor returns.
     */
    public RenameDialog(Context context, String str) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null);
        dialog = new AlertDialog.Builder(context)
                .setView(v)
                .setPositiveButton("Yes", this)
                .setNegativeButton("No", this)
                .create();

        input = v.findViewById(R.id.edt_name);
        input.setHint(str);
        dialog.show();
    }

    public abstract void onNameEntered(String name);

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        // context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        IBinder token = input.getWindowToken();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null && token != null)
            inputManager.hideSoftInputFromWindow(token, 0);

        // "No" only hides the keyboard.
        if (dialogChoice == DialogInterface.BUTTON_POSITIVE)
            onNameEntered(input.getText().toString());
    }
}
