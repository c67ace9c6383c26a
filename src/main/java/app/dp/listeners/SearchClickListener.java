/*
 * Click listener that hides the keyboard, trims the search field's text and starts a search only
 * when the trimmed text is not empty.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class SearchClickListener implements View.OnClickListener {
    public final ActivitySearchInstaDP activity;

    public SearchClickListener(ActivitySearchInstaDP activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        final String query = activity.searchField.getText().toString().trim();
        // For example, "  ab " becomes "ab" and is searched, while "   " becomes "" and nothing
        // happens.
        if (!query.equals("")) {
            activity.startSearch(query);
        }
    }
}
