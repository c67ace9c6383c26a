/*
 * Runs one browser tab as a fragment. onCreateView builds the page WebView, a found-videos list, a
 * player and a Videos button once, and keeps that view for later calls. WebClient, the page's
 * WebViewClient, resets the found list on each page start, writes each finished page to the
 * visited_pages table, and returns an empty body for requests the ad filter matches. For each new
 * HTTP resource it asks the server on a worker thread whether the resource is a video. Results
 * come back through a main-thread Handler and are dropped unless the load and the page are still
 * the ones they were started for; addVideo then adds the row and brings back the Videos button.
 */
package app.browser.videos;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.browser.ui.BrowserFragment;
import app.history.HistoryDbHelper;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * One browser tab: the page (WebView), the videos found on it (VideoListView, opened by the
 * "Videos" button) and a player for them. WebClient checks every resource the page loads over HTTP
 * and lists the ones that are videos; each finished page goes into the history.
 */
public class VideoFragment extends BrowserFragment implements BrowserMainActivity.BackPressListener {
    /** Tabs opened so far; names the tabs' fragment tags. */
    public static int count;

    public View rootView;
    public WebView webView;
    public WebClient webClient;
    public VideoListView videoList;
    public View foundVideosPanel;
    public View playerLayout;
    public View downloadButton;
    public View loadingView;
    public VideoView videoView;
    /** The address shown in the search bar for this tab's page. */
    public String pendingUrl;
    public String pageTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on the first call only; later calls return the same rootView, so the WebView keeps
        // its page and history instead of loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.browser_tab, container, false);
            webView = rootView.findViewById(R.id.webView);
            foundVideosPanel = rootView.findViewById(R.id.foundVideosPanel);
            playerLayout = rootView.findViewById(R.id.playerLayout);
            downloadButton = rootView.findViewById(R.id.videosButton);
            loadingView = rootView.findViewById(R.id.loadingView);
            videoView = rootView.findViewById(R.id.videoView);
            // Made together with the view because WebClient and addVideo reach its videoList and
            // recyclerView directly.
            videoList = new VideoListView(this, getActivity(), (RecyclerView) rootView.findViewById(R.id.foundVideosList));
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the found-videos panel: a visible panel is hidden, and a hidden or
                    // gone one is shown.
                    foundVideosPanel.setVisibility(foundVideosPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            rootView.findViewById(R.id.closePlayer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePlayer();
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Set only after the views it uses are found, because onPageStarted clears videoList
            // and hides the panel and the loading view.
            webClient = new WebClient(this);
            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // This title is preferred over view.getTitle() when the page's history row is
                    // written; onPageStarted clears it so a title cannot carry over to the next
                    // page.
                    pageTitle = title;
                }
            });
            // The first page comes from the "url" argument that BrowserController or loadUrl sets;
            // without one, the tab stays blank.
            if (getArguments() != null && getArguments().getString("url") != null) {
                webView.loadUrl(getArguments().getString("url"));
            }
        }
        return rootView;
    }

    public void loadUrl(String url) {
        if (webView == null) {
            // The view is not made yet: it loads the "url" argument.
            Bundle args = new Bundle();
            args.putString("url", url);
            // Replaces any earlier argument bundle, so of several calls made before the view
            // exists only the last url is loaded.
            setArguments(args);
        } else {
            // A playing video is stopped and its player hidden before the new page loads.
            closePlayer();
            webView.loadUrl(url);
        }
    }

    /** After a found video was queued: with none left, the Videos button and list go away. */
    public void refreshDownloads() {
        // Only an empty list hides the panel and the button; with one row left, both stay.
        if (videoList.videoList.isEmpty()) {
            foundVideosPanel.setVisibility(View.GONE);
            new HideDownloadButtonTask(this).run();
        }
    }

    public void closePlayer() {
        // Does nothing while the player is hidden, so loadUrl can call it on every load.
        if (playerLayout.getVisibility() == View.VISIBLE) {
            videoView.stopPlayback();
            playerLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /** Back: closes the player, else goes back a page, else closes the tab. */
    @Override
    public void onBack() {
        if (playerLayout.getVisibility() == View.VISIBLE) {
            closePlayer();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page to go back to, the controller removes this tab and shows the tab below
            // it or the site grid.
            getBrowserActivity().browserFragment.closeTab(this);
        }
    }

    /** Adds a video found on the page (main thread). */
    public void addVideo(VideoListBase.VideoInfo info) {
        videoList.videoList.add(info);
        // A full refresh, since the row is appended without a position notice.
        videoList.recyclerView.getAdapter().notifyDataSetChanged();
        // The task runs only while the button is disabled, and it is called with run() on this
        // thread, not posted.
        if (!downloadButton.isEnabled()) {
            new ShowDownloadButtonTask(this).run();
        }
    }

    public static class WebClient extends WebViewClient {
        /** Pages started in any tab. */
        public static int index;

        public final VideoFragment fragment;
        /**
         * Main-thread handler: the worker threads of onLoadResource post their results through it,
         * and onPageStarted posts the search-bar update.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /** The page the found videos belong to. */
        public volatile String pageUrl;
        /** Counts the pages started in this tab; a check belongs to the load it was started in. */
        private int loadId;
        /**
         * Urls already checked on the current page; add() returning false skips repeats. It is
         * cleared on each page start, so a url seen on an earlier page is checked again.
         */
        public final Set<String> checked = Collections.synchronizedSet(new HashSet<String>());

        public WebClient(VideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // index is static and counts starts in every tab; loadId is this tab's own, and
            // raising it makes every check still running for the previous load drop its result.
            index++;
            loadId++;
            pageUrl = url;
            fragment.pageTitle = null;
            checked.clear();
            fragment.videoList.videoList.clear();
            fragment.videoList.recyclerView.getAdapter().notifyDataSetChanged();
            fragment.foundVideosPanel.setVisibility(View.GONE);
            new HideDownloadButtonTask(fragment).run();
            fragment.loadingView.setVisibility(View.VISIBLE);
            handler.post(new SetSearchTextTask(this, url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            fragment.loadingView.setVisibility(View.GONE);
            // A tab that is no longer attached has no context for the database, so its page is not
            // saved.
            if (fragment.getActivity() == null) {
                return;
            }
            String title = fragment.pageTitle != null ? fragment.pageTitle : view.getTitle();
            ContentValues values = new ContentValues();
            // A missing or empty title falls back to the url, so a page without a title is listed
            // by its address.
            values.put("title", title != null && !title.isEmpty() ? title : url);
            values.put("link", url);
            // Stored as text with milliseconds in a fixed US-locale pattern, so the rows sort into
            // time order as strings.
            values.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
            HistoryDbHelper helper = new HistoryDbHelper(fragment.getActivity());
            helper.database.insert("visited_pages", null, values);
            helper.close();
        }

        /** Blocks requests to ad hosts while the ad blocker is on (prefs "settings"). */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            MyApplication app = MyApplication.instance;
            BrowserMainActivity activity = fragment.getBrowserActivity();
            // All four must hold: an activity, a filter (made in BrowserController.onCreate), the
            // ad-block preference (true when it was never set) and a match from isAd.
            if (activity != null && activity.browserFragment.filterManager != null
                    && app.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean(app.getString(R.string.adBlockON), true)
                    && activity.browserFragment.filterManager.isAd(request.getUrl().toString())) {
                // The blocked resource gets an empty text/plain body in place of a network
                // request.
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, final String url) {
            // pageUrl and loadId are copied now, so both the worker and the posted result are
            // judged against the load this resource came from.
            final String page = pageUrl;
            final int load = loadId;
            String path = Uri.parse(url).getPath();
            // Skipped: schemes other than http and https, resources before any page started, urls
            // already checked, and paths whose lower-cased ending is a common non-video type, e.g.
            // /app.js or /logo.PNG. A path such as /clip.mp4, or one with no extension at all,
            // goes on to the server check.
            if (!url.startsWith("http") || page == null || !checked.add(url)
                    || (path != null && path.toLowerCase(Locale.US).matches(".*\\.(js|css|png|jpe?g|gif|webp|svg|ico|woff2?|ttf|json|html?)$"))) {
                return;
            }
            // A new thread for each resource keeps the network request off the main thread, where
            // HttpURLConnection throws NetworkOnMainThreadException.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final VideoListBase.VideoInfo info = checkVideo(url, page);
                    if (info != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both must match: a reload of the same url changes loadId, and a
                                // new page changes pageUrl, so a late result from either is
                                // dropped.
                                if (load == loadId && page.equals(pageUrl)) {
                                    fragment.addVideo(info);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        /** Asks the server what url is; a video gives its row, anything else null. */
        public VideoListBase.VideoInfo checkVideo(String url, String page) {
            try {
                // openConnection does not connect; getContentType below sends the GET request and
                // reads the headers, and the body is never read.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Referer", page);
                try {
                    String type = connection.getContentType();
                    // Only a 2xx status with a type starting video/ counts; for example a 404, or
                    // a 200 with text/html, gives null.
                    if (connection.getResponseCode() / 100 != 2 || type == null
                            || !type.toLowerCase(Locale.US).startsWith("video/")) {
                        return null;
                    }
                    // Drops any parameters and normalises case: "video/MP4; codecs=x" becomes
                    // "video/mp4".
                    type = type.split(";")[0].trim().toLowerCase(Locale.US);
                    VideoListBase.VideoInfo info = fragment.videoList.new VideoInfo();
                    info.link = url;
                    info.page = page;
                    long length = connection.getContentLengthLong();
                    // The length in bytes as text, or null when the server sends none (-1).
                    info.size = length >= 0 ? String.valueOf(length) : null;
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                    // Without a known extension the MIME subtype is used, e.g. video/x-foo gives
                    // x-foo.
                    info.extension = extension != null ? extension : type.substring(type.indexOf('/') + 1);
                    // The last path segment without its last extension: /media/clip.part1.mp4
                    // gives clip.part1, and a segment that is missing or reduced to nothing (such
                    // as ".mp4") gives "video".
                    String name = Uri.parse(url).getLastPathSegment();
                    if (name != null && name.contains(".")) {
                        name = name.substring(0, name.lastIndexOf('.'));
                    }
                    info.name = name != null && !name.isEmpty() ? name : "video";
                    info.website = website(Uri.parse(page).getHost());
                    return info;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any exception, such as a malformed url or an IO error, counts as not a video.
                return null;
            }
        }

        /** The site a page is on, as the video rows name it (e.g. "facebook.com" for m.facebook.com). */
        public static String website(String host) {
            // A page without a host gives no website.
            if (host == null) {
                return null;
            }
            for (String site : new String[]{"facebook.com", "twitter.com", "instagram.com"}) {
                if (host.equals(site) || host.endsWith("." + site)) {
                    return site;
                }
            }
            return host.startsWith("www.") ? host.substring(4) : host;
        }
    }
}
