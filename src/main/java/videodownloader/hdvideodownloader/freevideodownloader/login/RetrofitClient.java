/*
 * Builds one shared Retrofit instance with an Instagram base URL and an OkHttp client that allows
 * up to two minutes per connect, read and write. Responses pass through intercept, which leaves
 * non-200 responses alone, compacts 200 bodies that parse as a JSON object, and puts back the raw
 * text for any other body. That way the Gson converter downstream still has a body to read.
 * getInstance hands out the singleton, and getService creates the API proxy from it.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

public class RetrofitClient {
    private static Retrofit retrofit;
    /**
     * Created when the class loads, so the private constructor runs once and sets retrofit before
     * any getService call.
     */
    private static final RetrofitClient RETROFIT_CLIENT = new RetrofitClient();

    private RetrofitClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor pass traffic through without writing anything.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
        okHttp.readTimeout(2, TimeUnit.MINUTES);
        okHttp.connectTimeout(2, TimeUnit.MINUTES);
        okHttp.writeTimeout(2L, TimeUnit.MINUTES);
        // Added before the logging interceptor, so intercept runs first and its chain.proceed goes
        // through the logger to the network.
        okHttp.addInterceptor(this::intercept);
        okHttp.addInterceptor(interceptor);
        OkHttpClient client = new OkHttpClient(okHttp);

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://www.instagram.com/");
            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.client(client);
            retrofit = builder.build();
        }
    }


    // Trying to catch
    // "sockettimeoutexception: timeout has occurred"
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            response = chain.proceed(chain.request());
            // Any code other than 200, including other 2xx codes, is handed back with its body
            // unread.
            if (response.code() != 200) {
                return response;
            }
            // Re-serialises a successful JSON body and rebuilds the response around it
            String raw = response.body().string();
            try {
                // Throws when raw is not a JSON object, for example an array or an HTML page,
                // which lands in the catch below. For raw { "a" : 1 } the result is {"a":1}.
                String json = new JSONObject(raw).toString();
                printMsg("" + json);
                ResponseBody body = ResponseBody.create(response.body().contentType(), json);
                Request request = response.request();
                Protocol protocol = response.protocol();
                int code = response.code();
                String message = response.message();
                Handshake handshake = response.handshake();
                Headers.Builder headersBuilder = response.headers().newBuilder();
                Response networkResponse = response.networkResponse();
                Response cacheResponse = response.cacheResponse();
                Response priorResponse = response.priorResponse();
                long sentRequestAtMillis = response.sentRequestAtMillis();
                long receivedResponseAtMillis = response.receivedResponseAtMillis();
                Exchange exchange = response.exchange();
                // The constructor is called directly rather than through Response.Builder, so
                // these checks repeat the ones the builder's build step makes.
                if (code < 0) {
                    throw new IllegalStateException("code < 0: " + code);
                }
                if (request == null) {
                    throw new IllegalStateException("request == null");
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null");
                }
                if (message == null) {
                    throw new IllegalStateException("message == null");
                }
                Headers headers = headersBuilder.build();
                // Everything but the body is copied from the original, so headers, timings and the
                // exchange are unchanged.
                return new Response(request, protocol, message, code, handshake, headers, body,
                        networkResponse, cacheResponse, priorResponse,
                        sentRequestAtMillis, receivedResponseAtMillis, exchange);
            } catch (Exception e) {
                e.printStackTrace();
                // Puts back the text already read into raw, so the caller still gets the unchanged
                // body.
                response = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), raw))
                        .build();
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // Rethrown after logging so the timeout reaches the Observable subscriber as an error.
            throw e;
        }
        return response;
    }

    /**
     * Returns the instance made at class load; the activity argument is not read.
     */
    public static RetrofitClient getInstance(Activity activity) {
        return RETROFIT_CLIENT;
    }

    public InterfaceAPIServices getService() {
        // Builds a new proxy on each call, and all of them share the one Retrofit and OkHttp
        // client.
        return retrofit.create(InterfaceAPIServices.class);
    }

    private void printMsg(String message) {
        int maxLogSize = 4050;
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            message.length();
        }
    }
}
