/*
 * Runs the history search on any keyboard editor action, whatever its action id.
 */
package app.history;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HistoryFragment fragment;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.fragment.filterHistory();
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }

    public SearchEditorActionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
