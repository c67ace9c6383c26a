/*
 * Stateless button handler that just dismisses its dialog; one shared instance, DISMISS, serves
 * every prompt.
 */
package app.collage.gallery;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener DISMISS = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
