/*
 * Declares Retrofit GET calls that take a full URL at call time instead of a path under the base
 * URL, and send the given cookie and user-agent strings as headers. Each returns an RxJava
 * Observable: one yields raw Gson JSON, and the other two map the body into model classes.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelFullDetailModel;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelStory;

public interface InterfaceAPIServices {

    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<ModelFullDetailModel> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);

    @GET
    Observable<ModelStory> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String user_agent);
}
