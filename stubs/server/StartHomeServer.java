// Stand-in for the app's own hosts of the start area: the ads-config host (api-host.example: get-ads-list,
// qureka-ad and the promo banner it names) and the feedback host (feedback.example: feedback).
// Answers from the data under stubs/server/data/start-home and from what each request sends.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartHomeServer {
    /** The fields a feedback post must carry to be stored (the forms also send app_name, device_name,
     *  android_version and version, which are kept when present). */
    static final String[] FEEDBACK_FIELDS = {"package_name", "title", "description"};

    /** Every feedback entry received, in order. */
    public static final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private StartHomeServer() {
    }

    public static void install() {
        StubServer.route("api-host.example", "/api/get-ads-list", StartHomeServer::adsList);
        StubServer.route("api-host.example", "/api/qureka-ad", StartHomeServer::promo);
        StubServer.route("api-host.example", "/promo/", StartHomeServer::promoFile);
        StubServer.route("feedback.example", "/api/feedback", StartHomeServer::feedback);
    }

    /** POST app_id=N: the ad settings stored for that app, or status false for an unknown app. */
    static void adsList(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            json(exchange, 405, reply(false, "POST only", null));
            return;
        }
        String appId = form(exchange).get("app_id");
        JsonObject apps = JsonParser.parseString(new String(StubServer.data("start-home/apps.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (appId == null || !apps.has(appId)) {
            json(exchange, 200, reply(false, "No ads for app " + appId, null));
            return;
        }
        json(exchange, 200, reply(true, "Ads list", apps.get(appId).getAsJsonObject()));
    }

    /** GET: the promo banner settings. */
    static void promo(HttpExchange exchange) throws IOException {
        JsonObject data = JsonParser.parseString(new String(StubServer.data("start-home/promo.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        json(exchange, 200, reply(true, "Promo", data));
    }

    /** The promo's own files: the banner image and the page it links to. */
    static void promoFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/promo/".length());
        if (name.equals("banner.png")) {
            StubServer.send(exchange, 200, "image/png", StubServer.data("start-home/banner.png"));
        } else if (name.equals("quiz")) {
            StubServer.send(exchange, 200, "text/html", "<html><body><h1>Daily quiz</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** POST of the feedback form: stored when the package, title and description are there and not empty. */
    static void feedback(HttpExchange exchange) throws IOException {
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            json(exchange, 401, reply(false, "Authorization missing", null));
            return;
        }
        Map<String, String> fields = form(exchange);
        for (String field : FEEDBACK_FIELDS) {
            String value = fields.get(field);
            if (value == null || value.trim().isEmpty()) {
                json(exchange, 200, reply(false, field + " is required", null));
                return;
            }
        }
        feedbacks.add(fields);
        json(exchange, 200, reply(true, "Thank you! We received \"" + fields.get("title") + "\"", null));
    }

    static JsonObject reply(boolean status, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static void json(HttpExchange exchange, int code, JsonObject body) throws IOException {
        StubServer.send(exchange, code, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The url-encoded form fields of the request body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
        return fields;
    }
}
