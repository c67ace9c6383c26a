/*
 * Stateless dialog button handler that only cancels its dialog. The single INSTANCE is reused as
 * the negative button in LoginClickListener.
 */
package app.home.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    private DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i = StoriesFragment.DEFAULT_INT;
        dialogInterface.cancel();
    }
}
