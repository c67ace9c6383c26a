// Stand-in for Twitter Kit (twitter-core 3.x, not served by the registries here): only the members the app calls.
// TwitterApiClient really asks the statuses/show endpoint over HTTP (Retrofit + Gson) and hands the parsed Tweet on.
package com.twitter.sdk.android.core;

import java.util.concurrent.ConcurrentHashMap;

public class TwitterCore {
    private static volatile TwitterCore instance;
    public final SessionManager<TwitterSession> twitterSessionManager = new PersistedSessionManager<>();
    public volatile TwitterApiClient guestClient;
    private final ConcurrentHashMap<Session, TwitterApiClient> apiClients = new ConcurrentHashMap<>();

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    instance = new TwitterCore();
                }
            }
        }
        return instance;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        TwitterApiClient client = apiClients.get(session);
        if (client == null) {
            client = new TwitterApiClient();
            apiClients.put(session, client);
        }
        return client;
    }
}
