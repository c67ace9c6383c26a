// Stand-in for Instagram's web and mobile endpoints that the post and story screens call (instagram.com can't be
// had here). It answers from the accounts, posts and stories held under stubs/server/data/instagram/ and serves
// their real media bytes. The sign-in service is not rebuilt: the login page just sets the session cookies of the
// account held in accounts.json, as a signed-in browser would have them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InstagramServer {
    static final String MEDIA_HOST = "scontent.cdninstagram.com";
    private static final Pattern POST_PATH = Pattern.compile("^/(?:p|reel|tv)/([A-Za-z0-9_-]+)/?$");
    private static final Pattern DETAIL_PATH = Pattern.compile("^/api/v1/users/(\\d+)/full_detail_info/?$");

    private InstagramServer() {
    }

    public static void install() {
        StubServer.route("www.instagram.com", InstagramServer::web);
        StubServer.route("instagram.com", InstagramServer::web);
        StubServer.route("i.instagram.com", InstagramServer::api);
        StubServer.route(MEDIA_HOST, InstagramServer::media);
    }

    /** www.instagram.com: the login page and a post's JSON (?__a=1). */
    static void web(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/accounts/login")) {
            JsonObject session = accounts().getAsJsonObject("session");
            for (String name : new String[] {"sessionid", "ds_user_id", "csrftoken"}) {
                exchange.getResponseHeaders().add("Set-Cookie", name + "=" + session.get(name).getAsString()
                        + "; Domain=.instagram.com; Path=/; Secure");
            }
            StubServer.send(exchange, 200, "text/html", "<html><body>Signed in</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher m = POST_PATH.matcher(path);
        String query = exchange.getRequestURI().getQuery();
        if (!m.matches() || query == null || !query.contains("__a=1")) {
            StubServer.send(exchange, 404, "text/html", "<html><body>Page not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject post = findPost(m.group(1));
        if (post == null) {
            sendJson(exchange, 404, new JsonObject());
            return;
        }
        long viewer = viewer(exchange);
        // A private post shows only to a signed-in follower; anyone else gets the login page, as Instagram does.
        if (post.get("private").getAsBoolean() && !follows(viewer, post.get("owner").getAsLong())) {
            StubServer.send(exchange, 200, "text/html", "<html><body>Login • Instagram</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        sendJson(exchange, 200, "items".equals(post.get("shape").getAsString()) ? itemsShape(post) : graphqlShape(post));
    }

    /** i.instagram.com: the story tray and one user's stories; both need the session cookie. */
    static void api(HttpExchange exchange) throws IOException {
        long viewer = viewer(exchange);
        if (viewer == 0) {
            JsonObject fail = new JsonObject();
            fail.addProperty("message", "login_required");
            fail.addProperty("status", "fail");
            sendJson(exchange, 403, fail);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/v1/feed/reels_tray/")) {
            JsonArray tray = new JsonArray();
            for (JsonElement followed : user(viewer).getAsJsonArray("following")) {
                JsonObject owner = user(followed.getAsLong());
                if (owner != null && owner.has("stories") && owner.getAsJsonArray("stories").size() > 0) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", owner.get("pk").getAsString());
                    entry.add("user", userJson(owner));
                    tray.add(entry);
                }
            }
            JsonObject body = new JsonObject();
            body.add("tray", tray);
            body.addProperty("status", "ok");
            sendJson(exchange, 200, body);
            return;
        }
        Matcher m = DETAIL_PATH.matcher(path);
        JsonObject owner = m.matches() ? user(Long.parseLong(m.group(1))) : null;
        if (owner == null) {
            sendJson(exchange, 404, new JsonObject());
            return;
        }
        JsonArray items = new JsonArray();
        if (owner.has("stories") && follows(viewer, owner.get("pk").getAsLong())) {
            for (JsonElement e : owner.getAsJsonArray("stories")) {
                JsonObject story = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", story.get("id").getAsString());
                boolean video = "video".equals(story.get("type").getAsString());
                item.addProperty("media_type", video ? 2 : 1);
                item.add("image_versions2", candidates(mediaUrl(video ? story.get("thumb").getAsString() : story.get("file").getAsString())));
                if (video) {
                    item.add("video_versions", urlList(mediaUrl(story.get("file").getAsString())));
                }
                items.add(item);
            }
        }
        JsonObject reel = new JsonObject();
        reel.addProperty("id", owner.get("pk").getAsLong());
        reel.add("user", userJson(owner));
        reel.add("items", items);
        JsonObject body = new JsonObject();
        body.add("reel_feed", reel);
        body.add("user_detail", userJson(owner));
        body.addProperty("status", "ok");
        sendJson(exchange, 200, body);
    }

    /** scontent.cdninstagram.com/v/...: the media file named by the last path segment. */
    static void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.matches("[A-Za-z0-9_.-]+")) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        try {
            bytes = StubServer.data("instagram/media/" + name);
        } catch (IOException e) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", bytes);
    }

    /** The graphql.shortcode_media shape; several media make an edge_sidecar_to_children. */
    static JsonObject graphqlShape(JsonObject post) throws IOException {
        JsonArray media = post.getAsJsonArray("media");
        JsonObject shortcodeMedia = node(media.get(0).getAsJsonObject());
        shortcodeMedia.addProperty("shortcode", post.get("shortcode").getAsString());
        JsonObject owner = new JsonObject();
        owner.addProperty("username", user(post.get("owner").getAsLong()).get("username").getAsString());
        shortcodeMedia.add("owner", owner);
        if (media.size() > 1) {
            JsonArray edges = new JsonArray();
            for (JsonElement e : media) {
                JsonObject edge = new JsonObject();
                edge.add("node", node(e.getAsJsonObject()));
                edges.add(edge);
            }
            JsonObject sidecar = new JsonObject();
            sidecar.add("edges", edges);
            shortcodeMedia.add("edge_sidecar_to_children", sidecar);
        }
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", shortcodeMedia);
        JsonObject body = new JsonObject();
        body.add("graphql", graphql);
        return body;
    }

    private static JsonObject node(JsonObject medium) {
        boolean video = "video".equals(medium.get("type").getAsString());
        String picture = mediaUrl(video ? medium.get("thumb").getAsString() : medium.get("file").getAsString());
        JsonObject node = new JsonObject();
        node.addProperty("is_video", video);
        node.addProperty("display_url", picture);
        JsonArray resources = new JsonArray();
        for (int width : new int[] {640, 1080}) {
            JsonObject resource = new JsonObject();
            // Each width only appends a query parameter to the same address, and media looks at
            // nothing but the last path segment. Both display resources therefore give the same
            // bytes, where Instagram's display resources are separately scaled images of their
            // config width.
            resource.addProperty("src", picture + "&w=" + width);
            resource.addProperty("config_width", width);
            resources.add(resource);
        }
        node.add("display_resources", resources);
        if (video) {
            node.addProperty("video_url", mediaUrl(medium.get("file").getAsString()));
        }
        return node;
    }

    /** The items[] shape; several media make carousel_media. */
    static JsonObject itemsShape(JsonObject post) {
        JsonArray media = post.getAsJsonArray("media");
        JsonObject item = new JsonObject();
        item.addProperty("code", post.get("shortcode").getAsString());
        if (media.size() > 1) {
            JsonArray carousel = new JsonArray();
            for (JsonElement e : media) {
                carousel.add(itemMedia(e.getAsJsonObject()));
            }
            item.add("carousel_media", carousel);
        } else {
            JsonObject single = itemMedia(media.get(0).getAsJsonObject());
            for (String key : single.keySet()) {
                item.add(key, single.get(key));
            }
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("num_results", 1);
        return body;
    }

    private static JsonObject itemMedia(JsonObject medium) {
        boolean video = "video".equals(medium.get("type").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("media_type", video ? 2 : 1);
        out.add("image_versions2", candidates(mediaUrl(video ? medium.get("thumb").getAsString() : medium.get("file").getAsString())));
        if (video) {
            out.add("video_versions", urlList(mediaUrl(medium.get("file").getAsString())));
        }
        return out;
    }

    private static JsonObject candidates(String url) {
        JsonObject versions = new JsonObject();
        versions.add("candidates", urlList(url));
        return versions;
    }

    private static JsonArray urlList(String url) {
        JsonObject entry = new JsonObject();
        entry.addProperty("url", url);
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("pk", user.get("pk").getAsLong());
        out.addProperty("username", user.get("username").getAsString());
        out.addProperty("full_name", user.get("full_name").getAsString());
        out.addProperty("profile_pic_url", mediaUrl(user.get("profile_pic").getAsString()));
        return out;
    }

    static String mediaUrl(String file) {
        return "https://" + MEDIA_HOST + "/v/t51.2885-15/" + file + "?_nc_ht=" + MEDIA_HOST;
    }

    /** The signed-in user's pk when the Cookie header carries the session held in the data, else 0. */
    static long viewer(HttpExchange exchange) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return 0;
        }
        JsonObject session = accounts().getAsJsonObject("session");
        String sessionId = null;
        String userId = null;
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("sessionid")) {
                sessionId = pair[1];
            } else if (pair.length == 2 && pair[0].equals("ds_user_id")) {
                userId = pair[1];
            }
        }
        if (session.get("sessionid").getAsString().equals(sessionId) && session.get("ds_user_id").getAsString().equals(userId)) {
            return Long.parseLong(userId);
        }
        return 0;
    }

    private static boolean follows(long viewer, long owner) throws IOException {
        JsonObject user = viewer == 0 ? null : user(viewer);
        if (user == null) {
            return false;
        }
        if (viewer == owner) {
            return true;
        }
        for (JsonElement e : user.getAsJsonArray("following")) {
            if (e.getAsLong() == owner) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject findPost(String shortcode) throws IOException {
        for (JsonElement e : load("posts.json").getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("shortcode").getAsString().equals(shortcode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject user(long pk) throws IOException {
        for (JsonElement e : accounts().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("pk").getAsLong() == pk) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject accounts() throws IOException {
        return load("accounts.json");
    }

    private static JsonObject load(String name) throws IOException {
        return JsonParser.parseString(new String(StubServer.data("instagram/" + name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        StubServer.send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
