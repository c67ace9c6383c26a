package app.whatsapp.status;

/** Refresh callback that does nothing. */
public final class NoOpRefreshCallback implements RefreshCallback {
    /**
     * Single shared instance for callers that need no refresh.
     */
    public static final NoOpRefreshCallback noOp = new NoOpRefreshCallback();

    @Override
    public void onRefresh() {}
}
