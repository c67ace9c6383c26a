/*
 * Click handler that cancels the dialog handed to its constructor; unlike the sibling grid
 * listeners, it holds no activity reference.
 */
package app.grid.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class DialogCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCancelClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Activity_Grid_Home.cameraUri;
        dialog.cancel();
    }
}
