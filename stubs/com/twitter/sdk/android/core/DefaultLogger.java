// Stand-in for Twitter Kit (twitter-core 3.x, not served by the registries here): only the members the app calls.
// TwitterApiClient really asks the statuses/show endpoint over HTTP (Retrofit + Gson) and hands the parsed Tweet on.
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void d(String tag, String text) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, text);
        }
    }
}
