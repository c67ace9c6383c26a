package videodownloader.hdvideodownloader.freevideodownloader.admodels;

import o.d_2;
import o.i0.c_2;
import o.i0.e_2;
import o.i0.o_2;

public interface AdsAPIInterFace {
    public static final String adsAPI = "https://ads.example/api/";

    /**
     * Requests the ad settings for app_id, returned as Model_ApiAds.
     */
    @e_2
    @o_2("get-ads-list")
    d_2<Model_ApiAds> getads(@c_2("app_id") int i);
}
