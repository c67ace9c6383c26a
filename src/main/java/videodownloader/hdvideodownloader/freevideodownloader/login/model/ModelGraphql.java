/*
 * Gson wrapper for the shortcode_media key, linking ModelResponse to ModelShortcodeMedia, which
 * holds the media fields; it is null when the key is missing.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelGraphql implements Serializable {
    @SerializedName("shortcode_media")
    private ModelShortcodeMedia shortcode_media;

    public ModelShortcodeMedia getShortcode_media() {
        return this.shortcode_media;
    }
}
