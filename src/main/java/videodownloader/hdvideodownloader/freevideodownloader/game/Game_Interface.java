/*
 * Declares one Retrofit GET call, relative to Base_Url, whose reply becomes a Game_Model.
 */
package videodownloader.hdvideodownloader.freevideodownloader.game;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Game_Interface {
    String Base_Url = "https://promo.example/api/";

    @GET("qureka-ad")
    Call<Game_Model> gamedata();
}
