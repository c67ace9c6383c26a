package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import e.k.e.d0.b;

import java.io.Serializable;

/**
 * Root object. graphql and every level below it may be null, so check each step.
 */
public class ModelResponse implements Serializable {
    @b("graphql")
    private ModelGraphql graphql;

    public ModelGraphql getGraphql() {
        return this.graphql;
    }
}
