// Stand-in: the replacement of the app's content server for the DP creator's frames
// (app-server.example), the captions (captions.example) and the hashtags (hashtag-service.example).
// It answers the app's form posts (a "key" field) with the lists built from the text files under
// stubs/server/data/dp-captions/, and serves the frame PNGs it names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class DpCaptionsServer {
    private static final String DATA = "dp-captions/";

    private DpCaptionsServer() {
    }

    public static void install() {
        StubServer.route("app-server.example", "/api/get-creater", DpCaptionsServer::creater);
        StubServer.route("app-server.example", "/frames/", DpCaptionsServer::frame);
        StubServer.route("captions.example", "/api/get-caption", DpCaptionsServer::captions);
        StubServer.route("hashtag-service.example", "/api/get-hashtag-category", DpCaptionsServer::hashtags);
    }

    /** Frame categories with their frames: ids, names, and the frame files' addresses. */
    static void creater(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        JsonArray data = new JsonArray();
        JsonObject category = null;
        int frameId = 0;
        for (String line : lines("frames.txt")) {
            String[] parts = line.split(" ");
            if (parts[0].equals("category")) {
                category = new JsonObject();
                category.addProperty("id", Integer.parseInt(parts[1]));
                category.addProperty("cat_name", line.substring(line.indexOf(parts[1]) + parts[1].length() + 1));
                category.add("image", new JsonArray());
                data.add(category);
            } else if (parts[0].equals("frame") && category != null) {
                String url = "http://app-server.example/frames/" + parts[1];
                JsonObject frame = new JsonObject();
                frame.addProperty("id", ++frameId);
                frame.addProperty("cat_id", category.get("id").getAsInt());
                frame.addProperty("preview", url);
                frame.addProperty("image", url);
                frame.addProperty("is_pro", parts.length > 2 && parts[2].equals("pro"));
                category.getAsJsonArray("image").add(frame);
            }
        }
        json(exchange, data);
    }

    static void frame(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/frames/".length());
        if (!name.matches("[a-z0-9_]+\\.png")) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        try {
            bytes = StubServer.data(DATA + "frames/" + name);
        } catch (IOException e) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, "image/png", bytes);
    }

    /** Caption categories with their quotes. */
    static void captions(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        JsonArray data = new JsonArray();
        JsonObject category = null;
        for (String line : lines("captions.txt")) {
            int space = line.indexOf(' ');
            if (line.startsWith("category ")) {
                String rest = line.substring(space + 1);
                category = new JsonObject();
                category.addProperty("id", rest.substring(0, rest.indexOf(' ')));
                category.addProperty("name", rest.substring(rest.indexOf(' ') + 1));
                category.add("quote", new JsonArray());
                data.add(category);
            } else if (category != null) {
                JsonObject quote = new JsonObject();
                quote.addProperty("id", Integer.parseInt(line.substring(0, space)));
                quote.addProperty("quote", line.substring(space + 1));
                category.getAsJsonArray("quote").add(quote);
            }
        }
        json(exchange, data);
    }

    /** Hashtag categories with their tag sets. */
    static void hashtags(HttpExchange exchange) throws IOException {
        if (!keyed(exchange)) {
            return;
        }
        JsonArray data = new JsonArray();
        JsonObject category = null;
        for (String line : lines("hashtags.txt")) {
            if (line.startsWith("category ")) {
                category = new JsonObject();
                category.addProperty("name", line.substring("category ".length()));
                category.add("hashtag", new JsonArray());
                data.add(category);
            } else if (category != null) {
                String[] parts = line.split("\\|", 2);
                JsonObject tags = new JsonObject();
                tags.addProperty("tag_name", parts[0].trim());
                tags.addProperty("tag_name_detail", parts[1].trim());
                category.getAsJsonArray("hashtag").add(tags);
            }
        }
        json(exchange, data);
    }

    /** The app posts its key as a form field; a request without one is refused. */
    static boolean keyed(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("key") && !kv[1].isEmpty()) {
                return true;
            }
        }
        StubServer.send(exchange, 403, "application/json", "{\"status\":false,\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        return false;
    }

    static void json(HttpExchange exchange, JsonArray data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", data);
        StubServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String[] lines(String name) throws IOException {
        String text = new String(StubServer.data(DATA + name), StandardCharsets.UTF_8);
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines.toArray(new String[0]);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
