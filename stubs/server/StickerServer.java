// Stand-in: the sticker store's server (host stickers.example), which can't be had here. It lists the
// sticker categories it holds under stubs/server/data/stickers/<category>/ and serves, per category, a zip
// of that category's PNG stickers (built from the files), and the category's thumbnail (its first sticker).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StickerServer {
    public static final String HOST = "stickers.example";

    private StickerServer() {
    }

    public static void install() {
        StubServer.route(HOST, "/api/sticker/categories", StickerServer::categories);
        StubServer.route(HOST, "/zip/", StickerServer::zip);
        StubServer.route(HOST, "/thumb/", StickerServer::thumb);
    }

    static File root() {
        return new File(System.getProperty("stub.dir", "stubs/server"), "data/stickers");
    }

    static String[] categoryNames() {
        String[] names = root().list((dir, name) -> new File(dir, name).isDirectory());
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    static File[] stickers(String category) {
        File[] files = new File(root(), category).listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** {"data":[{category_small_thumb, category_zip_url, category_name, category_big_thumb}, ...]} */
    static void categories(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("{\"data\":[");
        String base = "http://" + HOST;
        String[] names = categoryNames();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            json.append(i == 0 ? "" : ",").append("{\"category_small_thumb\":").append(quote(base + "/thumb/" + name + ".png"))
                    .append(",\"category_zip_url\":").append(quote(base + "/zip/" + name + ".zip"))
                    .append(",\"category_name\":").append(quote(name))
                    .append(",\"category_big_thumb\":").append(quote(base + "/thumb/" + name + ".png")).append("}");
        }
        json.append("]}");
        StubServer.send(exchange, 200, "application/json", json.toString().getBytes("UTF-8"));
    }

    static String category(HttpExchange exchange, String prefix, String suffix) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        String name = path.substring(prefix.length());
        if (!name.endsWith(suffix)) {
            return null;
        }
        name = name.substring(0, name.length() - suffix.length());
        return Arrays.asList(categoryNames()).contains(name) ? name : null;
    }

    /** The category's stickers, zipped. */
    static void zip(HttpExchange exchange) throws IOException {
        String name = category(exchange, "/zip/", ".zip");
        if (name == null) {
            StubServer.send(exchange, 404, "text/plain", "no such category".getBytes("UTF-8"));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File sticker : stickers(name)) {
                zip.putNextEntry(new ZipEntry(sticker.getName()));
                zip.write(StubServer.data("stickers/" + name + "/" + sticker.getName()));
                zip.closeEntry();
            }
        }
        StubServer.send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    /** The category's first sticker as its thumbnail. */
    static void thumb(HttpExchange exchange) throws IOException {
        String name = category(exchange, "/thumb/", ".png");
        File[] files = name == null ? new File[0] : stickers(name);
        if (files.length == 0) {
            StubServer.send(exchange, 404, "text/plain", "no such category".getBytes("UTF-8"));
            return;
        }
        StubServer.send(exchange, 200, "image/png", StubServer.data("stickers/" + name + "/" + files[0].getName()));
    }
}
