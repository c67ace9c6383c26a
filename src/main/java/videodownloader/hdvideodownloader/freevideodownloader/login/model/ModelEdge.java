package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import e.k.e.d0.b;

import java.io.Serializable;

/**
 * Wraps one child node. Nothing here assigns node, so it may be null.
 */
public class ModelEdge implements Serializable {
    @b("node")
    private ModelNode node;

    public ModelNode getNode() {
        return this.node;
    }
}
