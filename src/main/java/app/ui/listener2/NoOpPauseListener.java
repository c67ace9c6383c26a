package app.ui.listener2;

import e.i.c_2;

/**
 * Shared stateless instance. onPause deliberately does nothing.
 */
public final class NoOpPauseListener implements c_2 {
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
    }
}
