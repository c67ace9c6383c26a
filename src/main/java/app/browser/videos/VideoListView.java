/*
 * Video list bound to a VideoFragment; VideoListBase casts itself to this type to reach that
 * fragment.
 */
package app.browser.videos;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class VideoListView extends VideoListBase {

    public final VideoFragment fragment;

    public VideoListView(VideoFragment fragment, Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
        this.fragment = fragment;
    }
}
