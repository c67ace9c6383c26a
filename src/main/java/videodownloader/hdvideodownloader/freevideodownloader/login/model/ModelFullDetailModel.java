/*
 * Top-level Gson target whose only field is the reel_feed object, a ModelReelFeed carrying an id
 * and its items list.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFullDetailModel implements Serializable {
    @SerializedName("reel_feed")
    private ModelReelFeed reel_feed;

    public ModelReelFeed getReel_feed() {
        return this.reel_feed;
    }
}
