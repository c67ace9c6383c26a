package videodownloader.hdvideodownloader.freevideodownloader.api_classes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The api-server's calls; each takes the app's key as a form field.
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
}
