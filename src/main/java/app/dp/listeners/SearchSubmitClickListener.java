/*
 * Click listener for the submit control. It hides the keyboard and searches with the trimmed field
 * text, but only if that text is not empty.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final ActivitySearchInstaDP activity;

    public SearchSubmitClickListener(ActivitySearchInstaDP activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        final String query = activity.searchField.getText().toString().trim();
        // Whitespace is trimmed first, so "  name " searches for "name" and a blank field starts
        // no search.
        if (!query.equals("")) {
            activity.startSearch(query);
        }
    }
}
