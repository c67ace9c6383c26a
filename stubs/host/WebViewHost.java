// Stand-in for the host's part of a WebView (its renderer), which is not rebuilt here: under
// Robolectric a WebView loads nothing. This fetches the page over HTTP and reports it to the app's
// own clients in the order the renderer does: page started, title, each sub-resource
// (shouldInterceptRequest, then onLoadResource unless it was blocked), page finished.
package host;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class WebViewHost {
    private WebViewHost() {
    }

    /** Renders url in view as the host would; returns the sub-resources the page named. */
    public static Set<String> render(WebView view, String url) throws IOException {
        WebViewClient client = view.getWebViewClient();
        WebChromeClient chrome = view.getWebChromeClient();
        client.onPageStarted(view, url, null);
        Document page = Jsoup.connect(url).get();
        if (chrome != null) {
            chrome.onReceivedTitle(view, page.title());
        }
        Set<String> resources = new LinkedHashSet<>();
        for (Element e : page.select("link[href], script[src], img[src], video[src], source[src], audio[src], iframe[src]")) {
            resources.add(e.absUrl(e.hasAttr("src") ? "src" : "href"));
        }
        for (String resource : resources) {
            if (client.shouldInterceptRequest(view, request(resource)) == null) {
                client.onLoadResource(view, resource);
            }
        }
        client.onPageFinished(view, url);
        return resources;
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
