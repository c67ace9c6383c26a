package app.gallery.picker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo folder (media store bucket): its name, the path of its newest photo as cover, and its
 * photos, newest first.
 */
public class Directory {
    public String id;
    public String coverPath;
    public String name;
    public long dateAdded;
    public List<Photo> photos = new ArrayList<>();

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Directory)) {
            return false;
        }
        Directory other = (Directory) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
