// Stand-in for the square editor's api-server (api-server.example, backgrounds.example,
// api.example): answers GetBackground, GetBorder, GetEmoji1/2/3 and GetTexture with the images
// held under data/editor/<kind>/, and serves their bytes under /files/<kind>/<name>.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class EditorServer {
    private EditorServer() {
    }

    public static void install() {
        for (String host : new String[] {"api-server.example", "backgrounds.example", "api.example"}) {
            StubServer.route(host, exchange -> handle(host, exchange));
        }
    }

    /** The list call's kind and the JSON field its images go under. */
    static String[] kindOf(String call) {
        switch (call) {
            case "GetBackground": return new String[] {"background", "image"};
            case "GetBorder": return new String[] {"border", "border"};
            case "GetEmoji1": return new String[] {"emoji1", "emoji_one_image"};
            case "GetEmoji2": return new String[] {"emoji2", "emoji_two_image"};
            case "GetEmoji3": return new String[] {"emoji3", "emoji_three_image"};
            case "GetTexture": return new String[] {"texture", "texture"};
            default: return null;
        }
    }

    static void handle(String host, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            if (name.contains("..")) {
                StubServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StubServer.send(exchange, 200, "image/png", StubServer.data("editor/" + name));
            return;
        }
        String[] kind = kindOf(path.substring(path.lastIndexOf('/') + 1));
        if (kind == null) {
            StubServer.send(exchange, 404, "application/json", "{\"status\":false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File dir = new File(System.getProperty("stub.dir", "stubs/server"), "data/editor/" + kind[0]);
        String[] names = dir.list();
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("{\"status\":true,\"data\":[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"").append(kind[1]).append("\":\"http://").append(host)
                    .append("/files/").append(kind[0]).append('/').append(names[i]).append("\"}");
        }
        json.append("]}");
        StubServer.send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
