package app.ui.listener2;

import e.i.e_2;

/**
 * Shared stateless instance. a() deliberately does nothing.
 */
public final class NoOpStoryListener implements e_2 {
    public static final NoOpStoryListener INSTANCE = new NoOpStoryListener();

    @Override
    public final void a() {
    }
}
