package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a post's picture; src is its address. The list is ordered smallest first.
 */
public class ModelDisplayResource implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return this.src;
    }
}
