// Stand-in: the Instagram user search and user info endpoints the profile-picture screens call, the app
// server's key, search and user answers, and the picture files, all from the accounts under
// stubs/server/data/instagram-dp. Instagram's web endpoints answer only with a session cookie; the
// app's user-info endpoint only to the Instagram app's User-Agent.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class InstagramDpServer {
    static final String APP_HOST = "dp-server.example";
    static final String PICTURE_HOST = "scontent.cdninstagram.com";
    static final String PICTURE_PATH = "/v/dp/";

    private InstagramDpServer() {
    }

    public static void install() {
        StubServer.route(APP_HOST, "/api/key", InstagramDpServer::key);
        StubServer.route(APP_HOST, "/api/search", InstagramDpServer::appSearch);
        StubServer.route(APP_HOST, "/api/user/", InstagramDpServer::appUser);
        StubServer.route("www.instagram.com", "/web/search/topsearch/", InstagramDpServer::webSearch);
        StubServer.route("www.instagram.com", "/api/v1/users/", InstagramDpServer::webUserInfo);
        StubServer.route("i.instagram.com", "/api/v1/users/", InstagramDpServer::appUserInfo);
        StubServer.route(PICTURE_HOST, PICTURE_PATH, InstagramDpServer::picture);
    }

    static JsonObject data() throws IOException {
        return JsonParser.parseString(new String(StubServer.data("instagram-dp/accounts.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static List<JsonObject> accounts() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : data().getAsJsonArray("accounts")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The key the app server hands out, as it holds it (opaque here). */
    static void key(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("s", data().get("key").getAsString());
        json(ex, 200, answer);
    }

    /** The app server's search: JSON body {"query": q}; says isLogin when it found nobody. */
    static void appSearch(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            json(ex, 405, fail("method not allowed"));
            return;
        }
        String query = "";
        try {
            query = JsonParser.parseString(body(ex)).getAsJsonObject().get("query").getAsString();
        } catch (RuntimeException e) {
            json(ex, 400, fail("query missing"));
            return;
        }
        JsonObject answer = search(query);
        answer.addProperty("isLogin", answer.getAsJsonArray("users").size() == 0 ? "true" : "false");
        json(ex, 200, answer);
    }

    /** The app server's user info: /api/user/<pk>. */
    static void appUser(HttpExchange ex) throws IOException {
        userInfo(ex, ex.getRequestURI().getPath().substring("/api/user/".length()));
    }

    /** Instagram's web search: GET ?query= or a form POST, with a session cookie only. */
    static void webSearch(HttpExchange ex) throws IOException {
        if (!signedIn(ex)) {
            json(ex, 401, loginRequired());
            return;
        }
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST")) {
            params.putAll(form(body(ex)));
        }
        String query = params.get("query");
        if (query == null) {
            json(ex, 400, fail("query missing"));
            return;
        }
        json(ex, 200, search(query));
    }

    /** Instagram's web user info /api/v1/users/<pk>/info/, with a session cookie only. */
    static void webUserInfo(HttpExchange ex) throws IOException {
        if (!signedIn(ex)) {
            json(ex, 401, loginRequired());
            return;
        }
        userInfo(ex, pkOf(ex.getRequestURI().getPath()));
    }

    /** The Instagram app's user info /api/v1/users/<pk>/info/, for the app's User-Agent only. */
    static void appUserInfo(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().endsWith("/info/")) {
            InstagramServer.api(ex); // the stories' full_detail_info under the same prefix
            return;
        }
        String agent = ex.getRequestHeaders().getFirst("User-Agent");
        if (agent == null || !agent.startsWith("Instagram ")) {
            json(ex, 400, fail("useragent mismatch"));
            return;
        }
        userInfo(ex, pkOf(ex.getRequestURI().getPath()));
    }

    static void picture(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PICTURE_PATH.length());
        if (name.contains("/") || name.contains("..")) {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        try {
            bytes = StubServer.data("instagram-dp/pictures/" + name);
        } catch (IOException e) {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(ex, 200, "image/jpeg", bytes);
    }

    // ---- answers

    /** Users whose username or full name holds the query; "%" stands for any run of characters. */
    static JsonObject search(String query) throws IOException {
        StringBuilder regex = new StringBuilder();
        for (String part : query.toLowerCase(Locale.US).split("%", -1)) {
            if (regex.length() > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        Pattern pattern = Pattern.compile(regex.toString());
        JsonArray users = new JsonArray();
        String trimmed = query.replace("%", "").trim();
        for (JsonObject account : accounts()) {
            if (trimmed.isEmpty()) {
                break;
            }
            String username = account.get("username").getAsString().toLowerCase(Locale.US);
            String fullName = account.get("full_name").getAsString().toLowerCase(Locale.US);
            if (pattern.matcher(username).find() || pattern.matcher(fullName).find()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("position", users.size());
                entry.add("user", searchUser(account));
                users.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", users);
        // Places and hashtags are always empty here, so only users can match. Instagram's top
        // search also returns matching places and hashtags.
        answer.add("places", new JsonArray());
        answer.add("hashtags", new JsonArray());
        answer.addProperty("status", "ok");
        return answer;
    }

    static JsonObject searchUser(JsonObject account) {
        JsonObject user = new JsonObject();
        user.addProperty("pk", account.get("pk").getAsString());
        user.addProperty("username", account.get("username").getAsString());
        user.addProperty("full_name", account.get("full_name").getAsString());
        user.addProperty("is_private", account.get("is_private").getAsBoolean());
        user.addProperty("is_verified", account.get("is_verified").getAsBoolean());
        user.addProperty("profile_pic_id", account.get("pk").getAsString() + "_pic");
        user.addProperty("profile_pic_url", pictureUrl(account, "_150"));
        // The friendship status is fixed here: following, the incoming and outgoing requests and
        // bestie are always false, whoever asks. Instagram reports the asking viewer's real
        // relation to the user.
        JsonObject friendship = new JsonObject();
        friendship.addProperty("following", false);
        friendship.addProperty("is_private", account.get("is_private").getAsBoolean());
        friendship.addProperty("incoming_request", false);
        friendship.addProperty("outgoing_request", false);
        friendship.addProperty("is_bestie", false);
        user.add("friendship_status", friendship);
        return user;
    }

    static void userInfo(HttpExchange ex, String pk) throws IOException {
        for (JsonObject account : accounts()) {
            if (account.get("pk").getAsString().equals(pk)) {
                JsonObject user = searchUser(account);
                user.addProperty("biography", account.get("biography").getAsString());
                JsonObject hd = new JsonObject();
                hd.addProperty("url", pictureUrl(account, "_hd"));
                // The HD picture is always given as 320 by 320 here, whatever file the account's
                // picture names. Instagram gives the picture's own width and height.
                hd.addProperty("width", 320);
                hd.addProperty("height", 320);
                user.add("hd_profile_pic_url_info", hd);
                JsonObject answer = new JsonObject();
                answer.add("user", user);
                answer.addProperty("status", "ok");
                json(ex, 200, answer);
                return;
            }
        }
        json(ex, 404, fail("User not found"));
    }

    static String pictureUrl(JsonObject account, String size) {
        return "https://" + PICTURE_HOST + PICTURE_PATH + account.get("picture").getAsString() + size + ".jpg";
    }

    // ---- helpers

    static boolean signedIn(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return false;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionid") && !kv[1].isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static String pkOf(String path) {
        // /api/v1/users/<pk>/info/
        String rest = path.substring("/api/v1/users/".length());
        return rest.endsWith("/info/") ? rest.substring(0, rest.length() - "/info/".length()) : "";
    }

    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", "fail");
        return o;
    }

    static JsonObject loginRequired() {
        JsonObject o = fail("login_required");
        o.addProperty("require_login", true);
        return o;
    }

    static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        StubServer.send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
