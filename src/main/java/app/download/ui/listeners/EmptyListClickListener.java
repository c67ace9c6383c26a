/*
 * On click, asks the user in a yes/no dialog whether to empty the download list; Yes hands off to
 * ClearListDialogListener and No to the shared DismissDialogListener.
 */
package app.download.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class EmptyListClickListener implements View.OnClickListener {

    public final DownloadsFragment fragment;

    public EmptyListClickListener(DownloadsFragment passedFragment) {
        this.fragment = passedFragment;
    }

    @Override public final void onClick(View v) {
        DownloadsFragment localTab = this.fragment;
        // A null fragment throws here, before the dialog is built from its activity and resources.
        Objects.requireNonNull(localTab);
        new AlertDialog.Builder(localTab.getActivity())
                .setMessage(localTab.getResources().getString(R.string.empty_download_list))
                .setPositiveButton("Yes", new ClearListDialogListener(localTab))
                .setNegativeButton("No", DismissDialogListener.INSTANCE)
                .create()
                .show();
    }

}
