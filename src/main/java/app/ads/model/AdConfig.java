/*
 * Plain data holder that Gson fills from the JSON object found under meta_values in ApiResponse,
 * each field reading the key named in its SerializedName annotation. A key missing from the JSON
 * leaves its field at the Java default, 0 or null. AdRatio maps the nested ad_ratio object.
 */
package app.ads.model;

public class AdConfig {
    @com.google.gson.annotations.SerializedName("interstitial_position")
    public String interstitialPosition;
    @com.google.gson.annotations.SerializedName("direct_position")
    public String directPosition;
    @com.google.gson.annotations.SerializedName("rotate_position")
    public String rotatePosition;
    @com.google.gson.annotations.SerializedName("ad_ratio")
    public AdRatio adRatio;
    @com.google.gson.annotations.SerializedName("show_progress")
    public int showProgress;
    @com.google.gson.annotations.SerializedName("rate_us_count")
    public int rateUsCount;
    @com.google.gson.annotations.SerializedName("current_app_version")
    public int currentAppVersion;
    @com.google.gson.annotations.SerializedName("is_update")
    public int isUpdate;
    /**
     * Read as a string, unlike the integer counters around it.
     */
    @com.google.gson.annotations.SerializedName("show_ad_after_days")
    public String showAdAfterDays;

    @com.google.gson.annotations.SerializedName("reload_ad_view")
    public int reloadAdView;

    @com.google.gson.annotations.SerializedName("rotate_data")
    public int rotateData;

    @com.google.gson.annotations.SerializedName("update_app_url")
    public String updateAppUrl;

    /**
     * Nested JSON object with two integer entries.
     */
    public static class AdRatio {
        @com.google.gson.annotations.SerializedName("facebook")
        public int facebook;
        @com.google.gson.annotations.SerializedName("google")
        public int google;
    }
}
