package videodownloader.hdvideodownloader.freevideodownloader.login.model;

import java.io.Serializable;

/**
 * A media file queued for download: path is the remote URL, name the file name it is saved
 * under, type "video" or "photo".
 */
public class ModelDownload implements Serializable {
    private String path;
    private String name;
    private String type;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
