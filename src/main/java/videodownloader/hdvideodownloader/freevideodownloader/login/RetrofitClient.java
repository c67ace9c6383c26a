package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.Activity;

import e.k.e.k_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import l.e0;
import l.f0;
import l.g0;
import l.k0;
import l.l0;
import l.p0.c_2;
import l.q0.a;
import l.y;
import l.z;

import o.b0;
import o.g0.a.g_2;

import org.json.JSONObject;

/**
 * One process-wide instance. The private constructor builds the static service setup that every
 * getService call reuses.
 */
public class RetrofitClient {
    private static b0 retrofit;
    private static final RetrofitClient RETROFIT_CLIENT = new RetrofitClient();

    private RetrofitClient() {
        a interceptor = new a();
        interceptor.b_3 = a.a_2.NONE;

        e0.a okHttp = new e0.a();
        okHttp.d(2, TimeUnit.MINUTES);
        okHttp.c(2, TimeUnit.MINUTES);
        okHttp.u_2 = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        okHttp.a(this::intercept);
        okHttp.a(interceptor);
        e0 client = new e0(okHttp);

        // The null check keeps a single built instance even if the constructor were run again.
        if (retrofit == null) {
            b0.b builder = new b0.b();
            builder.a("https://www.instagram.com/");
            k_2 gson = new k_2();
            builder.d.add(new o.h0.a.a(gson));
            builder.e.add(new g_2(null, false));
            builder.c(client);
            retrofit = builder.b();
        }
    }


    // Trying to catch
    // "sockettimeoutexception: timeout has occurred"
    public k0 intercept(l.b0.a chain) throws IOException {
        k0 response = null;
        try {
            response = chain.a(chain.request());
            // Any status other than 200 passes through unchanged, body untouched.
            if (response.o != 200) {
                return response;
            }
            // Re-serialises a successful JSON body and rebuilds the response around it
            try {
                // The body is parsed as a JSON object. A non-object or unparsable body lands in
                // the catch below.
                String json = new JSONObject(response.r.a0()).toString();
                printMsg("" + json);
                l0 body = l0.k(response.r.d(), json);
                g0 request = response.l_3;
                f0 protocol = response.m;
                int code = response.o;
                String message = response.n;
                y handshake = response.p;
                z.a headersBuilder = response.q.g();
                k0 networkResponse = response.s;
                k0 cacheResponse = response.t;
                k0 priorResponse = response.u;
                long sentRequestAtMillis = response.v;
                long receivedResponseAtMillis = response.w;
                l.p0.g.c_2 exchange = response.x;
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
                z headers = headersBuilder.d();
                return new k0(request, protocol, message, code, handshake, headers, body,
                        networkResponse, cacheResponse, priorResponse,
                        sentRequestAtMillis, receivedResponseAtMillis, exchange);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The activity argument is ignored; every caller gets the same instance.
     */
    public static RetrofitClient getInstance(Activity activity) {
        return RETROFIT_CLIENT;
    }

    public InterfaceAPIServices getService() {
        return retrofit.b(InterfaceAPIServices.class);
    }

    private void printMsg(String message) {
        int maxLogSize = 4050;
        for (int i = 0; i <= message.length() / maxLogSize; i++) {
            message.length();
        }
    }
}
