/*
 * Click handler for the filter dialog's close button; a tap dismisses the dialog without handing
 * any filtered image back.
 */
package app.collage.filter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final FilterDialog dialog;

    public CloseClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
