package app.ads.model;

/**
 * Every field stays null or 0 until assigned; nothing here supplies defaults or checks ranges.
 */
public class AdConfig {
    @e.k.e.d0.b("interstitial_position")
    public String interstitialPosition;
    @e.k.e.d0.b("direct_position")
    public String directPosition;
    @e.k.e.d0.b("rotate_position")
    public String rotatePosition;
    @e.k.e.d0.b("ad_ratio")
    public AdRatio adRatio;
    @e.k.e.d0.b("show_progress")
    public int showProgress;
    @e.k.e.d0.b("rate_us_count")
    public int rateUsCount;
    @e.k.e.d0.b("current_app_version")
    public int currentAppVersion;
    @e.k.e.d0.b("is_update")
    public int isUpdate;
    @e.k.e.d0.b("show_ad_after_days")
    public String showAdAfterDays;

    @e.k.e.d0.b("reload_ad_view")
    public int reloadAdView;

    @e.k.e.d0.b("rotate_data")
    public int rotateData;

    @e.k.e.d0.b("update_app_url")
    public String updateAppUrl;

    /**
     * Two int values, one per network; nothing here requires them to add up to a fixed total.
     */
    public static class AdRatio {
        @e.k.e.d0.b("facebook")
        public int facebook;
        @e.k.e.d0.b("google")
        public int google;
    }
}
