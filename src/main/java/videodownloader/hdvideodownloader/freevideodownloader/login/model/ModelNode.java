/*
 * One child of a sidecar, reached through ModelEdge, that Gson fills from display_resources,
 * is_video and video_url. A missing is_video key reads as false, and a missing list or URL reads
 * as null. There are no setters, so values change only through parsing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelNode implements Serializable {
    @SerializedName("display_resources")
    private List<ModelDisplayResource> display_resources;
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;

    public List<ModelDisplayResource> getDisplay_resources() {
        return this.display_resources;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public boolean isIs_video() {
        return this.is_video;
    }
}
