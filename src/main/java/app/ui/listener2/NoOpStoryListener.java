package app.ui.listener2;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance. onStartOrResume() deliberately does nothing.
 */
public final class NoOpStoryListener implements OnStartOrResumeListener {
    public static final NoOpStoryListener INSTANCE = new NoOpStoryListener();

    @Override
    public final void onStartOrResume() {
    }
}
