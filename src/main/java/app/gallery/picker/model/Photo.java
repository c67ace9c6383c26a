package app.gallery.picker.model;

/**
 * One image row of the media store: its id and the file path it is loaded from.
 */
public class Photo {
    public int id;
    public String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
