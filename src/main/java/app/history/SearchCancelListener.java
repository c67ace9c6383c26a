/*
 * Clears the search field and reruns filterHistory, which with empty text matches every title that
 * is not null.
 */
package app.history;

import android.view.View;

public final class SearchCancelListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public final void onClick(View view) {
        HistoryFragment historyFragment = this.fragment;
        historyFragment.searchText.getText().clear();
        historyFragment.filterHistory();
    }

    public SearchCancelListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
