/*
 * OkHttp interceptor that copies each outgoing request with two extra headers and passes the copy
 * down the chain. The URL, method, body and tags are carried over from the original request; only
 * the header set changes, and the response from the rest of the chain is returned as is.
 */
package app.network;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public final class HeaderInterceptor implements Interceptor {
   /**
    * One shared instance; the class holds no fields, so the same interceptor can serve every
    * client it is added to.
    */
   public static final HeaderInterceptor  instance=new HeaderInterceptor();
                // Rebuilds the request with the authorization and content-type headers added.
                @Override
                public  Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Map<String, String> map=new LinkedHashMap<String,String>();
                    Map<Class<?>, Object> linkedHashMap;
                    HttpUrl url = request.url();
                    String method = request.method();
                    RequestBody body =request.body();
                    // Tags go into a fresh mutable map, so the new request never shares the
                    // original's map.
                    Map<Class<?>, Object> linkedHashMap2 = request.getTags$okhttp().isEmpty() ? new LinkedHashMap<Class<?>, Object>() : new LinkedHashMap<Class<?>, Object>(request.getTags$okhttp());
                    // add appends rather than replaces, so a header of the same name already on
                    // the request stays beside the new one.
                    Headers.Builder headersBuilder = request.headers().newBuilder();
                    headersBuilder.add("Authorization",  "YOUR_AUTHORIZATION_TOKEN");
                    headersBuilder.add("content-type",  "application/json");
                    if (url != null) {
                        Headers headers = headersBuilder.build();
                        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                        // No tags become the shared empty map; otherwise a read-only copy is
                        // wrapped.
                        if (linkedHashMap2.isEmpty()) {
                            linkedHashMap = MapsKt.emptyMap();
                        } else {
                          linkedHashMap=  Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap2));
                        }
                                                        return chain.proceed(new Request(url, method, headers, body, linkedHashMap));
                    }
                    throw new IllegalStateException("url == null".toString());
                }

}
