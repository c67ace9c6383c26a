/*
 * Handles the fetch button by reading a tweet link from the activity's URL field, pulling the
 * numeric status id out of it and asking the Twitter API for that status. The request goes through
 * the signed-in user's client when a session is active and through a shared guest client
 * otherwise. The reply goes to TweetMediaCallback along with a timestamped file-name prefix. Text
 * without "twitter.com/", or an id that fails to parse, shows the no-URL toast instead.
 */
package app.twitter.listeners;

import android.view.View;

import com.twitter.sdk.android.core.services.StatusesService;

import com.twitter.sdk.android.core.PersistedSessionManager;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class FetchTweetClickListener implements View.OnClickListener {

    public final TwitterMainActivity activity;

    public FetchTweetClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        Long twitterMediaID = null;
        String twitterUrl = null;
        if (activity.urlEditText.getText().length() > 0) {
            if (activity.urlEditText.getText().toString().contains("twitter.com/")) {
                twitterUrl = activity.urlEditText.getText().toString();
                try {
                    // the status id is the sixth path segment, before any query string
                    String[] twitterMediaURLSplit = twitterUrl.split("\\/");
                    // For a link such as twitter.com/user/status/123?s=20 with an "https:" scheme,
                    // splitting on "/" gives "https:", "", "twitter.com", "user", "status",
                    // "123?s=20", and index 5 split on "?" yields "123".
                    String[] twitterMediaURLSplit2 = twitterMediaURLSplit[5].split("\\?");

                    String twitterMediaIDString = twitterMediaURLSplit2[0];

                    twitterMediaID = Long.parseLong(twitterMediaIDString);

                } catch (Exception e) {

                    // A short link, a non-numeric id or a missing segment all land here, and the
                    // early return keeps the second toast below from also firing.
                    activity.showNoUrlToast();
                    return;
                }
            }
        }
        // The prefix is fixed before the request, so every file saved from this fetch shares it.
        String fileNamePrefix = "tweetPosts_" + System.currentTimeMillis();
        if (twitterMediaID != null) {
            activity.progressBar.setVisibility(View.VISIBLE);

            TwitterCore twitterCore = TwitterCore.getInstance();

            TwitterSession activeSession = (TwitterSession) ((PersistedSessionManager) twitterCore.twitterSessionManager).getActiveSession();
            TwitterApiClient twitterApiClient;
            if (activeSession == null) {
                // The guest client is created lazily, rechecked under a lock on the TwitterCore
                // instance, and then reused by later fetches.
                if (twitterCore.guestClient == null) {
                    synchronized (twitterCore) {
                        if (twitterCore.guestClient == null) {
                            twitterCore.guestClient = new TwitterApiClient();
                        }
                    }
                }
                twitterApiClient = twitterCore.guestClient;
            } else {
                twitterApiClient = twitterCore.getApiClient(activeSession);
            }

            StatusesService statusesService = twitterApiClient.getService(StatusesService.class);
            // The call runs asynchronously, and the callback hides the progress bar on failure or
            // on media it cannot handle.
            statusesService.show(twitterMediaID, null, null, null).enqueue(new TweetMediaCallback(activity, fileNamePrefix));
        } else {
            activity.showNoUrlToast();
        }
    }
}
