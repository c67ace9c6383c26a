/*
 * Holds the caption string that Gson reads from JSON key text; getText returns null when the key
 * is absent.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelCaptionNode implements Serializable {
    @SerializedName("text")
    public String text;

    public String getText() {
        return this.text;
    }
}
