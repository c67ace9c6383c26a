// Stand-in: the web the in-app browser visits (videos.example: pages with real MP4 clips) and the
// browser's own host (browser.example: the ad filter list and the privacy policy), answered from
// the files under stubs/server/data/browser.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.NoSuchFileException;

public final class BrowserServer {
    private BrowserServer() {
    }

    public static void install() {
        StubServer.route("videos.example", exchange -> serve(exchange, "browser/videos"));
        StubServer.route("browser.example", exchange -> serve(exchange, "browser/app"));
    }

    /** GET and HEAD of the files under data/dir; "/" is index.html, "/name" also name.html. */
    private static void serve(HttpExchange exchange, String dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.contains("..")) {
            StubServer.send(exchange, 400, "text/plain", "bad path".getBytes("UTF-8"));
            return;
        }
        if (path.endsWith("/")) {
            path += "index.html";
        }
        byte[] body;
        try {
            body = StubServer.data(dir + path);
        } catch (NoSuchFileException e) {
            try {
                body = StubServer.data(dir + path + ".html");
                path += ".html";
            } catch (NoSuchFileException e2) {
                StubServer.send(exchange, 404, "text/html", "<html><body>Not found</body></html>".getBytes("UTF-8"));
                return;
            }
        }
        String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".css") ? "text/css"
                : "text/plain; charset=utf-8";
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        StubServer.send(exchange, 200, type, body);
    }
}
