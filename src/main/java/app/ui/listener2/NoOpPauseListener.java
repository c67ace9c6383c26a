/*
 * Provides one shared, stateless download-pause callback. Pausing triggers no action.
 */
package app.ui.listener2;

import com.downloader.OnPauseListener;

public final class NoOpPauseListener implements OnPauseListener {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
