/*
 * Gson target for one caption edge: it wraps a ModelCaptionNode read from JSON key node, which is
 * null when the key is absent.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelCaptionEdge implements Serializable {
    @SerializedName("node")
    public ModelCaptionNode node;

    public ModelCaptionNode getNode() {
        return this.node;
    }
}
