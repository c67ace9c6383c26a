/*
 * Lazily builds and caches one Retrofit instance for the feedback API and hands that same instance
 * to every later caller.
 */
package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.HeaderInterceptor;

public class ClientVideoStatus {
    private static Retrofit retrofit = null;
    public static final String mBASE_URL_Feedback = "http://feedback.example/api/";

    public static Retrofit getClientfeedback() {
        // The first call builds the client: base URL equal to mBASE_URL_Feedback, OkHttp with
        // HeaderInterceptor on each request, 100-second connect and read timeouts, and Gson to
        // convert bodies.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("http://feedback.example/api/");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(HeaderInterceptor.instance);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(100, timeUnit);
            clientBuilder.readTimeout(100, timeUnit);
            retrofitBuilder.client(clientBuilder.build());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
