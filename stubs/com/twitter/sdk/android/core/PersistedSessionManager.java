// Stand-in for Twitter Kit (twitter-core 3.x, not served by the registries here): only the members the app calls.
// TwitterApiClient really asks the statuses/show endpoint over HTTP (Retrofit + Gson) and hands the parsed Tweet on.
package com.twitter.sdk.android.core;

/** Holds the signed-in session; the app never signs in, so it stays empty and the guest client is used. */
public class PersistedSessionManager<T extends Session> implements SessionManager<T> {
    private volatile T activeSession;

    @Override
    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
