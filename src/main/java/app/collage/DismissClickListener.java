/*
 * Dialog button listener shared as one static instance; it reads ActivityCollageView.instance into
 * a local and dismisses the dialog without changing the activity.
 */
package app.collage;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityCollageView activity = ActivityCollageView.instance;
        dialogInterface.dismiss();
    }
}
