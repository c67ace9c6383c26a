// Stand-in for Twitter Kit (twitter-core 3.x, not served by the registries here): only the members the app calls.
// TwitterApiClient really asks the statuses/show endpoint over HTTP (Retrofit + Gson) and hands the parsed Tweet on.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Retrofit retrofit;

    public TwitterApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.twitter.com/")
                .addConverterFactory(GsonConverterFactory.create())
                // Retrofit delivers callbacks on Android's main thread; say so, as it cannot tell off a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        if (!services.containsKey(cls)) {
            services.putIfAbsent(cls, retrofit.create(cls));
        }
        return (T) services.get(cls);
    }
}
