/*
 * Handles the actions of a history row's popup menu: delete, open and copy URL. Each action reads
 * the row's entry from the fragment's entries list at the holder's adapter position.
 */
package app.history;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import app.browser.videos.BrowserController;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class HistoryMenuCallback implements PopupMenu.OnMenuItemClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.history_delete) {
            HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder = holder;
            // Delete removes every table row with this URL, so repeated visits to the same page
            // all go, while only this one list entry is removed.
            HistoryDbHelper historyDbHelper = historyViewHolder.adapter.fragment.dbHelper;
            String url = historyViewHolder.adapter.fragment.entries.get(historyViewHolder.getAdapterPosition()).url;
            // String.valueOf turns a null URL into the text null, which matches only a stored link
            // with that exact text.
            historyDbHelper.database.delete("visited_pages", "link = ?", new String[]{String.valueOf(url)});
            HistoryFragment.HistoryAdapter.HistoryViewHolder removedHolder = holder;
            // The list entry is removed before the adapter is notified, so the adapter's count
            // matches entries.
            removedHolder.adapter.fragment.entries.remove(removedHolder.getAdapterPosition());
            HistoryFragment.HistoryAdapter.HistoryViewHolder notifiedHolder = holder;
            notifiedHolder.adapter.notifyItemRemoved(notifiedHolder.getAdapterPosition());
            // Switches to the no-history panel when this was the last entry.
            holder.adapter.fragment.updateEmptyState();
            return true;
        } else if (menuItem.getItemId() == R.id.history_open) {
            // Open does the same as a row tap: it restores the browser, loads the URL and
            // refreshes navigation.
            holder.adapter.fragment.getBrowserActivity().browserFragment.restoreBrowserView();
            BrowserController browserController = holder.adapter.fragment.getBrowserActivity().browserFragment;
            HistoryFragment.HistoryAdapter.HistoryViewHolder openedHolder = holder;
            browserController.loadUrl(openedHolder.adapter.fragment.entries.get(openedHolder.getAdapterPosition()).url);
            holder.adapter.fragment.getBrowserActivity().setupNavigation();
            return true;
        } else if (menuItem.getItemId() != R.id.history_copy) {
            return onMenuItemClick(menuItem);
        } else {
            // The toast is shown before the URL is placed on the clipboard.
            Toast.makeText(holder.adapter.fragment.getActivity(), holder.adapter.fragment.getString(R.string.copy_msg), Toast.LENGTH_SHORT).show();
            // Copies the row's URL to the clipboard as plain text labelled Copied URL.
            Activity activity = holder.adapter.fragment.getActivity();
            holder.adapter.fragment.getActivity();
            HistoryFragment.HistoryAdapter.HistoryViewHolder copiedHolder = holder;
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied URL", copiedHolder.adapter.fragment.entries.get(copiedHolder.getAdapterPosition()).url));
            return true;
        }
    }

    public HistoryMenuCallback(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.holder = historyViewHolder;
    }
}
