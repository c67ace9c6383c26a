// Stand-in for facebook.com and its media hosts: answers a page URL with an HTML page carrying the og:video /
// og:image meta tags listed in data/social/facebook/pages.tsv, and serves the media those tags point at
// (real MP4/JPEG bytes from data/social) on the fbcdn hosts. Unknown pages get a 404.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class FacebookServer {
    private FacebookServer() {
    }

    public static void install() {
        for (String host : new String[] {"facebook.com", "www.facebook.com", "m.facebook.com", "web.facebook.com"}) {
            StubServer.route(host, FacebookServer::page);
        }
        StubServer.route("video-iad3-1.fbcdn.net", FacebookServer::media);
        StubServer.route("scontent-iad3-1.fbcdn.net", FacebookServer::media);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        for (String line : new String(StubServer.data("social/facebook/pages.tsv"), StandardCharsets.UTF_8).split("\n")) {
            String[] row = line.split("\t");
            if (line.startsWith("#") || row.length < 3 || !row[0].equals(uri)) {
                continue;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Facebook</title>");
            if (!row[1].equals("-")) {
                html.append("<meta property=\"og:video\" content=\"").append(row[1].replace("&", "&amp;")).append("\">");
            }
            if (!row[2].equals("-")) {
                html.append("<meta property=\"og:image\" content=\"").append(row[2].replace("&", "&amp;")).append("\">");
            }
            // The page carries only a title and the og meta tags, with an empty body. A real
            // Facebook page also carries its visible content and scripts.
            html.append("</head><body></body></html>");
            StubServer.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(exchange, 404, "text/html", "<html><body>Page not found</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** Serves data/social/<last path segment> with its media type. */
    static void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes;
        try {
            bytes = name.matches("[A-Za-z0-9_.-]+") ? StubServer.data("social/" + name) : null;
        } catch (IOException e) {
            bytes = null;
        }
        if (bytes == null) {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", bytes);
    }
}
