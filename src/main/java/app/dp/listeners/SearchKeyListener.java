/*
 * Key listener on the search field. On an Enter key-down it runs the same hide, trim and search
 * steps as the search buttons.
 */
package app.dp.listeners;

import android.view.KeyEvent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class SearchKeyListener implements View.OnKeyListener {
    public final ActivitySearchInstaDP activity;

    public SearchKeyListener(ActivitySearchInstaDP activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only react to the Enter key being pressed down
        if (keyEvent.getAction() != 0 || keyCode != 66) {
            // Returning false for key-up events and for other keys lets the field handle them as
            // usual, such as typing characters.
            return false;
        }
        activity.hideKeyboard();
        String query = activity.searchField.getText().toString().trim();
        if (!query.equals("")) {
            activity.startSearch(query);
        }
        // Returning true consumes the Enter press even when the query is empty.
        return true;
    }
}
