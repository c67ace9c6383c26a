package app.download.listeners;

import com.downloader.OnPauseListener;

// NoOpPauseListener.java — no operation when download paused

public final class NoOpPauseListener implements OnPauseListener {
    /**
     * Stateless, so one shared instance can serve every download request.
     */
    public static final NoOpPauseListener INSTANCE = new NoOpPauseListener();

    @Override
    public final void onPause() {
        // Only reads the static flag; nothing else is done
        int flag = FacebookDownloadFragment.NO_FLAG;
    }
}
