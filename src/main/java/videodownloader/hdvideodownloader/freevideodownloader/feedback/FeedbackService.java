/*
 * Declares a Retrofit call that posts feedback as form fields: app and package names, a title and
 * description, device name, Android version and app version, with the reply parsed as
 * FeedbackModel.
 */
package videodownloader.hdvideodownloader.freevideodownloader.feedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackService {
    @FormUrlEncoded
    @POST("feedback")
    Call<FeedbackModel> sendfeedback(@Field("app_name") String app_name, @Field("package_name") String package_name, @Field("title") String title
            ,@Field("description") String description,@Field("device_name") String device_name,@Field("android_version") String android_version,@Field("version") String version);

}
