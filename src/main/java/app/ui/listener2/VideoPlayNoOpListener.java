package app.ui.listener2;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance. onStartOrResume() deliberately does nothing.
 */
public final class VideoPlayNoOpListener implements OnStartOrResumeListener {
    public static final VideoPlayNoOpListener INSTANCE = new VideoPlayNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
