/*
 * Builds one Retrofit instance for the feedback API on first use and returns that same instance on
 * every later call. Its OkHttp client adds the shared header interceptor to each request, waits up
 * to 100 seconds to connect and to read, and parses bodies with Gson.
 */
package videodownloader.hdvideodownloader.freevideodownloader.feedback;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import p.a.a.interceptors.HeaderInterceptor;

public class FeedbackClient {
    private static Retrofit retrofit;
    public static final String BASE_URL = "http://feedback.example/api/";

    public static Retrofit getClientfeedback() {
        // Only the first call builds; later calls return the stored instance.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Relative paths in service interfaces resolve against this base URL, which ends in a
            // slash as Retrofit requires.
            builder.baseUrl(FeedbackClient.BASE_URL);
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.addInterceptor(HeaderInterceptor.instance);
            client.connectTimeout(100, TimeUnit.SECONDS);
            client.readTimeout(100, TimeUnit.SECONDS);
            builder.client(client.build());
            GsonConverterFactory interceptorNew = GsonConverterFactory.create();
            builder.addConverterFactory(interceptorNew);
            retrofit = builder.build();

        }
        return retrofit;
    }
}
