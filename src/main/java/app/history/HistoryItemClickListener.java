/*
 * Opens a tapped history row: it restores the browser view, loads the row's URL in the browser
 * fragment and then refreshes the activity's navigation.
 */
package app.history;

import android.view.View;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    public final void onClick(View view) {
        HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder = this.holder;
        historyViewHolder.adapter.fragment.getBrowserActivity().browserFragment.restoreBrowserView();
        // The row is looked up by the holder's current adapter position, so the lookup follows
        // earlier removals from entries.
        historyViewHolder.adapter.fragment.getBrowserActivity().browserFragment.loadUrl(historyViewHolder.adapter.fragment.entries.get(historyViewHolder.getAdapterPosition()).url);
        historyViewHolder.adapter.fragment.getBrowserActivity().setupNavigation();
    }

    public HistoryItemClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.holder = historyViewHolder;
    }
}
