/*
 * Top-level Gson mapping of the response: an integer status code, a message, the integer
 * disabled_ad, and the AdConfig under meta_values.
 */
package app.ads.model;

public class ApiResponse {
    @com.google.gson.annotations.SerializedName("meta_values")
    public AdConfig metaValues;

    @com.google.gson.annotations.SerializedName("statuscode")
    public int statusCode;

    @com.google.gson.annotations.SerializedName("message")
    public String message;

    @com.google.gson.annotations.SerializedName("disabled_ad")
    public int disabledAd;
}
