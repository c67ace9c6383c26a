package app.twitter.listeners;

import android.view.View;
import android.widget.Toast;

import e.s.a.a.a.d_2;
import e.s.a.a.a.i_2;
import e.s.a.a.a.u;
import e.s.a.a.a.y.m_2;
import e.s.a.a.a.y.t;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

/**
 * Handles the status lookup. c reports a failure and hides the progress bar; d picks media from
 * the tweet and starts downloads.
 */
public class TweetMediaCallback extends d_2<m_2> {
    public final TwitterMainActivity activity;
    public final String fileNamePrefix;

    public TweetMediaCallback(TwitterMainActivity activity, String fileNamePrefix) {
        this.activity = activity;
        this.fileNamePrefix = fileNamePrefix;
    }

    @Override
    public void c(u exception) {
        Toast.makeText(activity, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void d(i_2<m_2> result) {
        // If both e_4 and d.c are null, the no-media toast is shown. Media that is not in e_4, an
        // empty list, or an unknown type ends in the not-supported toast.
        if (result.a.e_4 != null || result.a.d.c != null) {
            if (result.a.e_4 != null) {
                int cnt = result.a.e_4.c.size();
                String tweetName;
                if (cnt > 0) {
                    // Only the first item's type decides the branch. A video or animated GIF is
                    // saved as a single .mp4 taken from the first variant URL.
                    if (result.a.e_4.c.get(0).v.equals("video") || result.a.e_4.c.get(0).v.equals("animated_gif")) {
                        tweetName = this.fileNamePrefix + ".mp4";
                        String videoUrl;
                        if (((t.a) result.a.e_4.c.get(0).w.m.get(0)).m.contains("video")) {
                            if (((t.a) result.a.e_4.c.get(0).w.m.get(0)).m.contains(".mp4")) {
                                try {
                                    if (result.a.e_4.c.get(0).w.m.get(0) != null) {
                                        videoUrl = ((t.a) result.a.e_4.c.get(0).w.m.get(0)).m;
                                        TwitterMainActivity.downloadVideo(this.activity, videoUrl, tweetName);
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                }
                            } else if (((t.a) result.a.e_4.c.get(0).w.m.get(0)).m.contains(".m3u8")) {
                                // When the first variant is an .m3u8 URL, the second variant is
                                // downloaded instead.
                                if (result.a.e_4.c.get(0).w.m.get(1) != null) {
                                    videoUrl = ((t.a) result.a.e_4.c.get(0).w.m.get(1)).m;
                                    TwitterMainActivity.downloadVideo(this.activity, videoUrl, tweetName);
                                }
                            }
                        }
                        // Returns here whether or not a download started, so the not-supported
                        // toast below is skipped.
                        return;
                    } else if (result.a.e_4.c.get(0).v.equals("photo")) {
                        tweetName = this.fileNamePrefix + ".jpg";
                        int i = 0;

                        // Every photo is downloaded under one shared base name, with the loop
                        // index passed along, e.g. three photos give i = 0, 1, 2.
                        while (cnt > i) {
                            try {
                                if (result.a.e_4.c.get(i).r != null) {
                                    TwitterMainActivity.downloadImage(this.activity, result.a.e_4.c.get(i).r, tweetName, i);
                                }
                            } catch (IndexOutOfBoundsException e) {
                            }
                            ++i;
                        }
                        return;
                    }
                }
            }

            // Reached when media is present but the list is empty or its type is unsupported.
            this.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(this.activity, R.string.not_supported, Toast.LENGTH_SHORT).show();
        } else {
            TwitterMainActivity activity = this.activity;
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.no_media, Toast.LENGTH_SHORT).show();
        }

    }
}
