package videodownloader.hdvideodownloader.freevideodownloader.feedback;

import java.util.concurrent.TimeUnit;

import l.e0;

import o.b0;

import p.a.a.interceptors.HeaderInterceptor;

/**
 * Holds one shared client, built on the first call and reused by every later call.
 */
public class FeedbackClient {
    private static b0 retrofit;
    public static final String BASE_URL = "http://feedback.example/api/";

    public static b0 getClientfeedback() {
        if (retrofit == null) {
            b0.b builder = new b0.b();
            // The base URL ends in a slash, so a relative path such as "feedback" resolves to
            // .../api/feedback.
            builder.a(FeedbackClient.BASE_URL);
            e0.a client = new e0.a();
            client.a(HeaderInterceptor.INSTANCE);
            // Both timeouts are 100 seconds.
            client.c(100, TimeUnit.SECONDS);
            client.d(100, TimeUnit.SECONDS);
            builder.c(new e0(client));
            o.h0.a.a interceptorNew = o.h0.a.a.c();
            builder.d.add(interceptorNew);
            retrofit = builder.b();

        }
        return retrofit;
    }
}
