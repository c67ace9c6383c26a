package app.caption;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

/**
 * Closes the image-set activity and clears isAllowed. finish() only requests closing, so the flag
 * set afterwards still applies.
 */
public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;

    public FinishDialogListener(Caption_ImageSet_Activity this_) {
        activity = this_;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        Caption_ImageSet_Activity this_ = this.activity;
        this_.finish();
        this_.imageChanged = false;
        dialogInterface.dismiss();
    }
}
