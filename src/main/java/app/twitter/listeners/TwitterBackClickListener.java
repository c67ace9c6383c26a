/*
 * Routes a click on the Twitter screen's back control to the activity's onBackPressed, the same
 * path as the system Back key.
 */
package app.twitter.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class TwitterBackClickListener implements View.OnClickListener {

    public final TwitterMainActivity activity;

    public TwitterBackClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
