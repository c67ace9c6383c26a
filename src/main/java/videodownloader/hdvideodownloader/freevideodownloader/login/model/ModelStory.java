/*
 * Gson target with a status string and a tray list in which each ModelTray pairs an id with a
 * ModelUser; setStatus can overwrite the status after parsing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelStory implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("tray")
    private ArrayList<ModelTray> tray;

    public String getStatus() {
        return this.status;
    }

    public ArrayList<ModelTray> getTray() {
        return this.tray;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
