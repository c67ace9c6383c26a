package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app server's content lists. Each call posts the app's key and gets the whole list back.
 */
public interface APIInterFace {

    /** The DP creator's frame categories, each with its frames. */
    @FormUrlEncoded
    @POST("get-creater")
    Call<Creater_Model> GetCreater(@Field("key") String key);

    /** The caption categories, each with its quotes. */
    @FormUrlEncoded
    @POST("get-caption")
    Call<Caption_Model> GetCaption(@Field("key") String key);

    /** The hashtag categories, each with its tag sets. */
    @FormUrlEncoded
    @POST("get-hashtag-category")
    Call<Hashtag_Model> GetHashTagCategory(@Field("key") String key);
}
