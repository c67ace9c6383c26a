/*
 * Retrofit declaration of the form-encoded ad-list request keyed by app id; adsAPI holds the base
 * URL for it.
 */
package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsAPIInterFace {
    public static final String adsAPI = "https://ads.example/api/";

    @FormUrlEncoded
    @POST("get-ads-list")
    Call<Model_ApiAds> getads(@Field("app_id") int i);
}
