/*
 * One entry of ModelReelFeed's items list, filled by Gson with a string id, a media_type number,
 * image candidates under image_versions2 and a video_versions list. A missing media_type reads as
 * 0 and missing objects as null. setId is the only setter, so id is the one field that can be
 * replaced after parsing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelItem implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("image_versions2")
    private ModelImageVersion image_versions2;
    @SerializedName("media_type")
    private int media_type;
    @SerializedName("video_versions")
    private ArrayList<ModelVideoVersion> video_versions;

    public String getId() {
        return this.id;
    }

    public ModelImageVersion getImage_versions2() {
        return this.image_versions2;
    }

    public int getMedia_type() {
        return this.media_type;
    }

    public ArrayList<ModelVideoVersion> getVideo_versions() {
        return this.video_versions;
    }

    public void setId(String id) {
        this.id = id;
    }
}
