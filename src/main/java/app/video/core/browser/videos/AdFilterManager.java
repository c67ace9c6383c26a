package app.video.core.browser.videos;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The browser's ad filter: a list of ad host names, kept in ad_filters.txt in the app files
 * directory and refreshed from FILTERS_URL (FilterUpdateTask). A request goes to an ad host when
 * its host or one of its parent domains is listed.
 */
public class AdFilterManager {
    public static final String FILTERS_URL = "http://browser.example/ad-filters.txt";

    public final File file;
    public volatile Set<String> hosts = Collections.emptySet();

    public AdFilterManager(Context context) {
        file = new File(context.getFilesDir(), "ad_filters.txt");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                hosts = parse(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** True when url's host, or a domain above it, is an ad host. */
    public boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        Set<String> list = hosts;
        while (true) {
            if (list.contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            if (dot < 0) {
                return false;
            }
            host = host.substring(dot + 1);
        }
    }

    /** Downloads the filter list, stores it and uses it; false when it cannot be had. */
    public boolean update() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(FILTERS_URL).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                byte[] body;
                try (InputStream in = connection.getInputStream()) {
                    body = readAll(in);
                }
                Set<String> list = parse(new java.io.ByteArrayInputStream(body));
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(body);
                }
                hosts = list;
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** One host a line, or hosts-file lines ("0.0.0.0 host"); "#" starts a comment. */
    public static Set<String> parse(InputStream in) throws IOException {
        Set<String> list = new HashSet<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            int hash = line.indexOf('#');
            if (hash >= 0) {
                line = line.substring(0, hash);
            }
            String[] parts = line.trim().split("\\s+");
            String host = parts[parts.length - 1].toLowerCase();
            if (!host.isEmpty()) {
                list.add(host);
            }
        }
        return list;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
