/*
 * Runs when the user confirms clearing the list: it empties the fragment's items, saves the store
 * when one exists, updates the adapter and refreshes the host.
 */
package app.download.ui.listeners;

import android.content.DialogInterface;

import app.download.store.CompletedStore;

public final class ClearListDialogListener implements DialogInterface.OnClickListener {

    public final DownloadsFragment fragment;

    public ClearListDialogListener(DownloadsFragment passedInFragment) {
        this.fragment = passedInFragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DownloadsFragment localFragment = this.fragment;
        // The count is taken before clearing because the adapter must be told how many rows went;
        // five items give notifyItemRangeRemoved(0, 5).
        int itemCount = localFragment.items.size();
        localFragment.items.clear();
        CompletedStore checkStore = localFragment.store;
        if (checkStore != null) {
            checkStore.save(localFragment.getActivity());
        }
        localFragment.recyclerView.getAdapter().notifyItemRangeRemoved(0, itemCount);
        ((ScanRunnable) localFragment.host).refreshView();
    }

}
