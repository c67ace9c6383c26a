/*
 * Media fields that Gson reads for one shortcode_media object: display resources and URL, an
 * is_video flag with video_url, a caption chain, an owner, and edge_sidecar_to_children, which
 * lists child ModelNodes when present. Caption text is reached as
 * getEdge_media_to_caption().getEdges().get(i).getNode().getText(), and any link may be null if
 * its key was missing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelShortcodeMedia implements Serializable {
    @SerializedName("display_resources")
    private List<ModelDisplayResource> display_resources;
    @SerializedName("display_url")
    private String display_url;
    @SerializedName("edge_media_to_caption")
    public ModelEdge_Media_To_Caption edge_media_to_caption;
    @SerializedName("edge_sidecar_to_children")
    private ModelEdgeSidecarToChildren edge_sidecar_to_children;
    @SerializedName("is_video")
    private boolean is_video;
    /**
     * Filled from JSON key owner even though the field is named model_owner; OwnerModel carries
     * the username.
     */
    @SerializedName("owner")
    public OwnerModel model_owner;
    @SerializedName("video_url")
    private String video_url;

    public List<ModelDisplayResource> getDisplay_resources() {
        return this.display_resources;
    }

    public ModelEdge_Media_To_Caption getEdge_media_to_caption() {
        return this.edge_media_to_caption;
    }

    public ModelEdgeSidecarToChildren getEdge_sidecar_to_children() {
        return this.edge_sidecar_to_children;
    }

    public OwnerModel getModel_owner() {
        return this.model_owner;
    }

    public String getVideo_url() {
        return this.video_url;
    }

    public boolean isIs_video() {
        return this.is_video;
    }
}
