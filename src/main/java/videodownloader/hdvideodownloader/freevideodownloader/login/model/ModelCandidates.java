package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a media's version list; url is the address of that version and may be null.
 */
public class ModelCandidates implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }
}
