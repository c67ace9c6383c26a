/*
 * Stateless dialog button handler that only dismisses the dialog. One shared INSTANCE serves all
 * dialogs.
 */
package app.ui.prompts;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
