/*
 * Holds a feed id and its list of ModelItem entries, filled by Gson from keys id and items; a
 * missing id reads as 0, and setId can overwrite it after parsing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelReelFeed implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("items")
    private ArrayList<ModelItem> items;

    public long getId() {
        return this.id;
    }

    public ArrayList<ModelItem> getItems() {
        return this.items;
    }

    public void setId(long id) {
        this.id = id;
    }
}
