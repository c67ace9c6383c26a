/*
 * Clears the activity's URL field on click and hides the clear button so both reset together.
 */
package app.twitter.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class ClearInputClickListener implements View.OnClickListener {

    public final TwitterMainActivity activity;

    public ClearInputClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the text field is checked for null; the clear button is hidden either way.
        if (activity.urlEditText != null) {
            activity.urlEditText.setText("");
        }
        activity.clearUrlButton.setVisibility(View.GONE);
    }
}
