/*
 * Receives the status fetched by FetchTweetClickListener and decides what to download from its
 * first media entity. Videos and animated GIFs download one MP4 variant named with the prefix plus
 * ".mp4". Photos download the media URL of each entity that has one, named with the prefix plus
 * ".jpg" and passed with its index. Other cases show a not-supported or no-media toast, a network
 * failure shows a connection toast, and in each toast case the progress bar is hidden here.
 */
package app.twitter.listeners;

import android.view.View;
import android.widget.Toast;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.VideoInfo;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public class TweetMediaCallback extends Callback<Tweet> {
    public final TwitterMainActivity activity;
    /**
     * Shared by every file saved from one fetch; the download helpers receive it as the base file
     * name.
     */
    public final String fileNamePrefix;

    public TweetMediaCallback(TwitterMainActivity activity, String fileNamePrefix) {
        this.activity = activity;
        this.fileNamePrefix = fileNamePrefix;
    }

    @Override
    public void failure(TwitterException exception) {
        Toast.makeText(activity, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void success(Result<Tweet> result) {
        // If both extendedEntities and entities.media are null, the no-media toast is shown. Media
        // that is not in extendedEntities, an empty list, or an unknown type ends in the
        // not-supported toast.
        if (result.data.extendedEntities != null || result.data.entities.media != null) {
            if (result.data.extendedEntities != null) {
                int cnt = result.data.extendedEntities.media.size();
                String tweetName;
                if (cnt > 0) {
                    // Only the first entity's type chooses the branch, so a tweet mixing media
                    // kinds is handled by the kind of its first item.
                    if (result.data.extendedEntities.media.get(0).type.equals("video") || result.data.extendedEntities.media.get(0).type.equals("animated_gif")) {
                        tweetName = this.fileNamePrefix + ".mp4";
                        String videoUrl;
                        // Only variant 0 is inspected. Its URL must contain "video" and then
                        // either ".mp4", which downloads variant 0 itself, or ".m3u8", which
                        // downloads variant 1 instead.
                        if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url.contains("video")) {
                            if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url.contains(".mp4")) {
                                try {
                                    if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0) != null) {
                                        videoUrl = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                                        TwitterMainActivity.downloadVideo(this.activity, videoUrl, tweetName);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                }
                            } else if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url.contains(".m3u8")) {
                                if (result.data.extendedEntities.media.get(0).videoInfo.variants.get(1) != null) {
                                    videoUrl = result.data.extendedEntities.media.get(0).videoInfo.variants.get(1).url;
                                    TwitterMainActivity.downloadVideo(this.activity, videoUrl, tweetName);
                                }
                            }
                        }
                        // Video and GIF paths return here whether or not a download started, so
                        // they never reach the not-supported toast.
                        return;
                    } else if (result.data.extendedEntities.media.get(0).type.equals("photo")) {
                        tweetName = this.fileNamePrefix + ".jpg";
                        int i = 0;

                        // Each photo is passed its index, so three photos call downloadImage with
                        // the same tweetName and i of 0, 1 and 2.
                        while (cnt > i) {
                            try {
                                if (result.data.extendedEntities.media.get(i).mediaUrl != null) {
                                    TwitterMainActivity.downloadImage(this.activity, result.data.extendedEntities.media.get(i).mediaUrl, tweetName, i);
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                            ++i;
                        }
                        return;
                    }
                }
            }

            // Reached when extendedEntities is null but entities.media is not, when the media list
            // is empty, or when the first type is none of the three handled.
            this.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(this.activity, R.string.not_supported, Toast.LENGTH_SHORT).show();
        } else {
            // Reached when neither media field is present on the tweet.
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.no_media, Toast.LENGTH_SHORT).show();
        }

    }
}
