package app.ui.listener2;

import e.i.e_2;

/**
 * Shared stateless instance. a() deliberately does nothing.
 */
public final class ViewImageNoOpListener implements e_2 {
    public static final ViewImageNoOpListener INSTANCE = new ViewImageNoOpListener();

    @Override
    public final void a() {
    }
}
