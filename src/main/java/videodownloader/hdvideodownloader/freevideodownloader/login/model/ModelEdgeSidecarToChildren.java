/*
 * Holds the edges list that Gson reads from key edges, where each ModelEdge wraps one child
 * ModelNode; the list is null when the key is missing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelEdgeSidecarToChildren implements Serializable {
    @SerializedName("edges")
    private List<ModelEdge> edges;

    public List<ModelEdge> getEdges() {
        return this.edges;
    }
}
