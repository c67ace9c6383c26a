/*
 * One tray entry from Gson, pairing a string id with a ModelUser; setId is its only setter, so the
 * user stays as parsed.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelTray implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("user")
    private ModelUser user;

    public String getId() {
        return this.id;
    }

    public ModelUser getUser() {
        return this.user;
    }

    public void setId(String id) {
        this.id = id;
    }
}
