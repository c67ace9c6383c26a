/*
 * Runs when the user confirms deleting one row: it reaches the row's view holder through the menu
 * listeners, removes that entry from the fragment's list, saves the store, tells the adapter which
 * row went and refreshes the host.
 */
package app.download.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;

import app.download.store.CompletedStore;

public final class RemoveItemDialogListener implements DialogInterface.OnClickListener {

    public final DownloadsFragment.DownloadViewHolder.MenuClickListener.MenuItemClickListener holder;

    public RemoveItemDialogListener(DownloadsFragment.DownloadViewHolder.MenuClickListener.MenuItemClickListener passedItem) {
        this.holder = passedItem;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        DownloadsFragment.DownloadViewHolder.MenuClickListener.MenuItemClickListener holderItem = holder;
        // The position is read once, before the removal, and used for both the list and the
        // adapter so they stay in step; removing index 2 shifts later items down and the adapter
        // is told about row 2.
        int adapterPosition = holderItem.menuClickListener.viewHolder.getAdapterPosition();
        holderItem.menuClickListener.viewHolder.fragment.items.remove(adapterPosition);
        DownloadsFragment fragment = holderItem.menuClickListener.viewHolder.fragment;
        CompletedStore store = fragment.store;
        Context context = fragment.getActivity();
        store.save(context);
        holderItem
                .menuClickListener
                .viewHolder
                .fragment
                .recyclerView
                .getAdapter()
                .notifyItemRemoved(adapterPosition);
        ((ScanRunnable) holderItem.menuClickListener.viewHolder.fragment.host).refreshView();
    }

}
