package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import java.util.concurrent.TimeUnit;

import l.e0;

import o.b0;

import app.network.HeaderInterceptor;

public class ClientVideoStatus {
    private static b0 retrofit = null;
    public static final String mBASE_URL_Feedback = "http://feedback.example/api/";

    /**
     * Built once on first call and reused afterwards; every request goes through
     * HeaderInterceptor.
     */
    public static b0 getClientfeedback() {
        if (retrofit == null) {
            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a("http://feedback.example/api/");
            e0.a clientBuilder = new e0.a();
            clientBuilder.a(HeaderInterceptor.INSTANCE);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Two client limits of 100 seconds each, both using the unit above.
            clientBuilder.c(100, timeUnit);
            clientBuilder.d(100, timeUnit);
            retrofitBuilder.c(new e0(clientBuilder));
            retrofitBuilder.d.add(o.h0.a.a.c());
            retrofit = retrofitBuilder.b();
        }
        return retrofit;
    }
}
