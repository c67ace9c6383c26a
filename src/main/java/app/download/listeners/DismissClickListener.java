/*
 * Stateless dialog button handler that only dismisses its dialog; one shared instance serves, for
 * example, as the no button of the delete prompt.
 */
package app.download.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance=new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
