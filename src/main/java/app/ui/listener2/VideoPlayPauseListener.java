/*
 * Provides one shared, stateless pause callback for the video-play downloads. Pausing triggers no
 * action.
 */
package app.ui.listener2;

import com.downloader.OnPauseListener;

public final class VideoPlayPauseListener implements OnPauseListener {
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
    }
}
