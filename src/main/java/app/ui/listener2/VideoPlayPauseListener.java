package app.ui.listener2;

import e.i.c_2;

/**
 * Shared stateless instance. onPause deliberately does nothing.
 */
public final class VideoPlayPauseListener implements c_2 {
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
    }
}
