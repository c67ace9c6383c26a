package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One caption edge. node is public and never assigned here, so it may be null.
 */
public class ModelEdges1 implements Serializable {
    @SerializedName("node")
    public ModelNode1 node;

    public ModelNode1 getNode() {
        return this.node;
    }
}
