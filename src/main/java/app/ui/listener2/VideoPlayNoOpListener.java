package app.ui.listener2;

import e.i.e_2;

/**
 * Shared stateless instance. a() deliberately does nothing.
 */
public final class VideoPlayNoOpListener implements e_2 {
    public static final VideoPlayNoOpListener INSTANCE = new VideoPlayNoOpListener();

    @Override
    public final void a() {
    }
}
