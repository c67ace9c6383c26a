/*
 * Runs the history title search with the current search text when the search icon is tapped.
 */
package app.history;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public final void onClick(View view) {
        this.fragment.filterHistory();
    }

    public SearchClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }
}
