/*
 * Volley string request that sends the same fixed headers on every call: a client-style User-Agent
 * built with String.format, a UTF-8 charset and a JSON Accept header.
 */
package app.dp.listeners;

import java.util.HashMap;
import java.util.Map;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public class InstagramHeadersRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * The activity parameter is not stored. Method, URL and both listeners go straight to
     * StringRequest.
     */
    public InstagramHeadersRequest(ActivityDPImageShow activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so requests share no header state.
        HashMap hashMap = new HashMap();
        hashMap.put("User-Agent", String.format("Instagram 155.0.0.37.107 Android (%s/%s; 640dpi; 1440x2560; %s; %s; hero2lte; samsungexynos8890; en_US)", "23", "6.0.1", "samsung", "SM-G935F"));
        hashMap.put("Charset", "UTF-8");
        hashMap.put("Accept", "application/json");
        return hashMap;
    }
}
