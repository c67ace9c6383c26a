/*
 * Root Gson target for a response whose graphql object leads through ModelGraphql to
 * ModelShortcodeMedia.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelResponse implements Serializable {
    @SerializedName("graphql")
    private ModelGraphql graphql;

    public ModelGraphql getGraphql() {
        return this.graphql;
    }
}
