// Stand-in for the Twitter API host and its media hosts: GET /1.1/statuses/show.json?id=N answers the tweet N held
// in data/social/twitter/statuses.json (404 with Twitter's error body when there is none); video.twimg.com and
// pbs.twimg.com serve the media those tweets name (real MP4/JPEG bytes from data/social).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class TwitterServer {
    private TwitterServer() {
    }

    public static void install() {
        StubServer.route("api.twitter.com", "/1.1/statuses/show.json", TwitterServer::show);
        StubServer.route("video.twimg.com", FacebookServer::media);
        StubServer.route("pbs.twimg.com", FacebookServer::media);
    }

    private static void show(HttpExchange exchange) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            }
        }
        JsonObject tweets = JsonParser.parseString(new String(StubServer.data("social/twitter/statuses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement tweet = id == null ? null : tweets.get(id);
        if (tweet == null) {
            StubServer.send(exchange, 404, "application/json;charset=utf-8",
                    "{\"errors\":[{\"code\":144,\"message\":\"No status found with that ID.\"}]}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(exchange, 200, "application/json;charset=utf-8", tweet.toString().getBytes(StandardCharsets.UTF_8));
    }
}
