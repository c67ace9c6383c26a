package app.ads.model;

/**
 * metaValues stays null until assigned; disabledAd is an int, not a boolean.
 */
public class ApiResponse {
    @e.k.e.d0.b("meta_values")
    public AdConfig metaValues;

    @e.k.e.d0.b("statuscode")
    public int statusCode;

    @e.k.e.d0.b("message")
    public String message;

    @e.k.e.d0.b("disabled_ad")
    public int disabledAd;
}
