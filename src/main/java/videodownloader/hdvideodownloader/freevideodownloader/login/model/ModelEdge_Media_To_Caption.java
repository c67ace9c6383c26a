/*
 * Holds the caption edges that Gson reads from key edges, so caption text is reached as
 * getEdges().get(i).getNode().getText(), and any link in that chain may be null.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelEdge_Media_To_Caption implements Serializable {
    @SerializedName("edges")
    public ArrayList<ModelCaptionEdge> edges;

    public ArrayList<ModelCaptionEdge> getEdges() {
        return this.edges;
    }
}
