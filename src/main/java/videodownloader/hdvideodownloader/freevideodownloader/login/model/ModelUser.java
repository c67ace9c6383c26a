/*
 * User fields that Gson reads from full_name, pk and profile_pic_url; pk is a long that reads as 0
 * when its key is absent, and the two strings read as null. The class has no setters.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUser implements Serializable {
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("pk")
    private long pk;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    public String getFull_name() {
        return this.full_name;
    }

    public long getPk() {
        return this.pk;
    }

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }
}
