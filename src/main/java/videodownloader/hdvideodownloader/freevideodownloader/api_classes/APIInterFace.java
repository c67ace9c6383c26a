package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app servers' calls; each takes the app's key as a form field.
 */
public interface APIInterFace {

    // grid-square
    @FormUrlEncoded
    @POST("GetBackground")
    Call<Background_Model> GetBackground(@Field("key") String key);

    @FormUrlEncoded
    @POST("GetBorder")
    Call<Border_Model> GetBorder(@Field("key") String key);

    @FormUrlEncoded
    @POST("GetEmoji1")
    Call<Emoji1_Model> GetEmoji1(@Field("key") String key);

    @FormUrlEncoded
    @POST("GetEmoji2")
    Call<Emoji2_Model> GetEmoji2(@Field("key") String key);

    @FormUrlEncoded
    @POST("GetEmoji3")
    Call<Emoji3_Model> GetEmoji3(@Field("key") String key);

    @FormUrlEncoded
    @POST("GetTexture")
    Call<Texture_Model> GetTexture(@Field("key") String key);
    // end grid-square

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
