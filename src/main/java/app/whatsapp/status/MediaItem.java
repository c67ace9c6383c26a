package app.whatsapp.status;

/** Media item holding a file path and its type. */
public class MediaItem {
    public final String path;
    public int type = 0;

    /**
     * thumbPath is accepted but not stored.
     */
    public MediaItem(String path, String thumbPath, int type) {
        this.path = path;
        this.type = type;
    }
}
