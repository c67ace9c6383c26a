// Stand-in for Twitter Kit (twitter-core 3.x, not served by the registries here): only the members the app calls.
// TwitterApiClient really asks the statuses/show endpoint over HTTP (Retrofit + Gson) and hands the parsed Tweet on.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo {
    @SerializedName("variants")
    public List<Variant> variants;

    public static class Variant {
        @SerializedName("content_type")
        public String contentType;

        @SerializedName("url")
        public String url;
    }
}
