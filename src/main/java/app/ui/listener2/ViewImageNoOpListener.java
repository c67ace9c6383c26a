package app.ui.listener2;

import com.downloader.OnStartOrResumeListener;

/**
 * Shared stateless instance. onStartOrResume() deliberately does nothing.
 */
public final class ViewImageNoOpListener implements OnStartOrResumeListener {
    public static final ViewImageNoOpListener INSTANCE = new ViewImageNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
