package app.ui.listener2;

import e.i.c_2;

/**
 * Shared stateless instance. onPause deliberately does nothing.
 */
public final class ViewImagePauseListener implements c_2 {
    public static final ViewImagePauseListener INSTANCE = new ViewImagePauseListener();

    @Override
    public final void onPause() {
    }
}
