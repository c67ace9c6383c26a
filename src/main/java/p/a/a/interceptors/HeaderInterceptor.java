/*
 * OkHttp interceptor that rebuilds each request passing through it with the same URL, method, body
 * and tags, adds an Authorization header and a JSON content-type header, and passes it down the
 * chain. The shared instance holds no state, so one object can serve any number of clients.
 */
package p.a.a.interceptors;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.Headers;

public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor instance = new HeaderInterceptor();
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request _request = chain.request();
        Objects.requireNonNull(_request);
        new LinkedHashMap<>();
        HttpUrl url = _request.url();
        String method = _request.method();
        RequestBody body = _request.body();
        Map tags;
        // The tags are copied so the new request does not share the original's map.
        if (_request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(_request.getTags$okhttp());
        }
        // Copy the original headers and add the API headers
        Headers.Builder headersBuilder = _request.headers().newBuilder();
        // Builder.add appends, so headers already on the request with these names are kept
        // alongside the new values rather than replaced.
        headersBuilder.add("Authorization", "AUTHORIZATION_TOKEN");
        headersBuilder.add("content-type", "application/json");
        // The check keeps the Request constructor from receiving a null URL.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // An empty tag map becomes Kotlin's shared empty map. Otherwise a copy is wrapped
        // read-only, so later changes to tags cannot reach the request.
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        // proceed sends the rebuilt request onward, and its response is returned unchanged.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
