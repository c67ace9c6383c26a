/*
 * Save handler for the filter dialog: passes the current preview image to the host's puzzle view
 * and closes the dialog.
 */
package app.collage.filter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class SaveClickListener implements View.OnClickListener {

    public final FilterDialog dialog;

    public SaveClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FilterDialog filterDialog = this.dialog;
        FilterDialog.FilterHost filterHost = dialog.host;
        // The preview must hold a BitmapDrawable, as setImageBitmap gives it, and host must be an
        // ActivityCollageView or the cast below throws.
        Bitmap bitmap = ((BitmapDrawable) dialog.previewView.getDrawable()).getBitmap();
        ((ActivityCollageView) filterHost).puzzleView.replaceBitmap(bitmap, "");
        filterDialog.dismiss();
    }
}
