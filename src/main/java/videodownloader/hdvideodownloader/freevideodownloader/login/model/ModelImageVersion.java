/*
 * Holds the candidates list that Gson reads under key candidates; ModelItem reaches it through
 * getImage_versions2, and it is null when the key is absent.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelImageVersion implements Serializable {
    @SerializedName("candidates")
    private ArrayList<ModelCandidates> candidates;

    public ArrayList<ModelCandidates> getCandidates() {
        return this.candidates;
    }
}
