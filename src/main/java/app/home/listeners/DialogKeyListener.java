/*
 * Handles key events on a dialog owned by the download fragment. The back key closes that dialog
 * and clears the fragment's dialogShown flag, and every other key is passed on.
 */
package app.home.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final InstagramDownloadFragment fragment;
    public final Dialog dialog;

    public DialogKeyListener(InstagramDownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Uses the dialog given at construction, not the DialogInterface argument.
        Dialog localDialog = this.dialog;
        Objects.requireNonNull(fragment);

        int key_Back = KeyEvent.KEYCODE_BACK;
        boolean isKeyBack = keyCode == key_Back;
        if (isKeyBack) {
            try {
                Activity mainActivity = fragment.getActivity();
                boolean activityFinishing = mainActivity.isFinishing();
                // Nothing is touched while the host activity is finishing.
                if (!activityFinishing) {
                    if (localDialog != null) {
                        boolean dialogShowing = localDialog.isShowing();
                        if (dialogShowing) {
                            localDialog.dismiss();
                        }
                    }
                    fragment.dialogShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returning true consumes the back key, so the dialog's default back handling does not
        // also run. Returning false lets other keys reach normal handling.
        return isKeyBack;
    }
}
