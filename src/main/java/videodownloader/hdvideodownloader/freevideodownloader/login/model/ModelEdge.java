/*
 * Wraps one ModelNode that Gson reads from key node; it is the element type of
 * ModelEdgeSidecarToChildren's edges list.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelEdge implements Serializable {
    @SerializedName("node")
    private ModelNode node;

    public ModelNode getNode() {
        return this.node;
    }
}
