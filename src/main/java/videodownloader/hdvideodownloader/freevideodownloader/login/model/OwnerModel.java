/*
 * Holds the username that Gson reads from key username into the capitalised field Username.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnerModel implements Serializable {
    @SerializedName("username")
    public String Username;

    public String getUsername() {
        return this.Username;
    }
}
