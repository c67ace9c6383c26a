// Stand-in: the one local HTTP (127.0.0.1:80) and HTTPS (127.0.0.1:443) server behind the app's outside hosts.
// A hosts file (-Djdk.net.hosts.file=stubs/server/hosts) points the host names at this machine; each area's
// replacement registers its routes by host (and path prefix) and answers from the data under stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /**
     * The routes, kept in the system properties: a test host (Robolectric) loads this class anew for
     * each test class, while the servers and their routes are one per JVM.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, HttpHandler> routes() {
        synchronized (System.getProperties()) {
            Object routes = System.getProperties().get("stub.routes");
            if (routes == null) {
                routes = new ConcurrentHashMap<String, HttpHandler>();
                System.getProperties().put("stub.routes", routes);
            }
            return (Map<String, HttpHandler>) routes;
        }
    }

    /** Routes every request for host (no port) to handler. */
    public static void route(String host, HttpHandler handler) {
        routes().put(host.toLowerCase(), handler);
    }

    /** Routes the requests for host whose path starts with pathPrefix to handler. */
    public static void route(String host, String pathPrefix, HttpHandler handler) {
        routes().put(host.toLowerCase() + pathPrefix, handler);
    }

    /** Starts both servers once; ports come from stub.http.port / stub.https.port (80 / 443). */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get("stub.servers") == null) {
                System.getProperties().put("stub.servers", startServers());
            }
        }
    }

    private static HttpServer[] startServers() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.http.port", 80)), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.https.port", 443)), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file("keystore.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS sets up its named groups once per JVM, asking the installed providers for each
        // curve's parameters; the Android runtime's Conscrypt, which a test host installs, refuses the
        // binary curves. Setting them up with the JDK's own providers alone keeps TLS working.
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            if (provider.getName().equals("Conscrypt")) {
                Security.removeProvider(provider.getName());
            }
        }
        try {
            tls.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (Security.getProvider(providers[i].getName()) == null) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return new HttpServer[] {http, https};
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        HttpHandler best = null;
        int bestLength = -1;
        for (Map.Entry<String, HttpHandler> route : routes().entrySet()) {
            String key = route.getKey();
            if (key.startsWith(host) && (key.length() == host.length() || key.charAt(host.length()) == '/')
                    && path.startsWith(key.substring(host.length())) && key.length() > bestLength) {
                best = route.getValue();
                bestLength = key.length();
            }
        }
        try {
            if (best == null) {
                send(exchange, 404, "text/plain", ("no route for " + host + path).getBytes("UTF-8"));
            } else {
                best.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /** Sends a whole answer. */
    public static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The bytes of stubs/server/data/path. */
    public static byte[] data(String path) throws IOException {
        return Files.readAllBytes(file("data/" + path).toPath());
    }

    private static File file(String name) {
        File dir = new File(System.getProperty("stub.dir", "stubs/server"));
        return new File(dir, name);
    }
}
