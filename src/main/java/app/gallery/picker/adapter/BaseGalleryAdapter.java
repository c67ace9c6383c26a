package app.gallery.picker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.picker.model.Directory;
import app.gallery.picker.model.Photo;

/**
 * Base class for {@link PhotoGalleryAdapter}. It keeps the folders, the index of the
 * current folder and the paths of the selected photos.
 */
public abstract class BaseGalleryAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int folderIndex = 0;
    public List<Directory> folders = new ArrayList<>();
    public List<String> selectedPaths = new ArrayList<>();

    /*
     *  Returns the photos inside the current directory of this adapter,
     *  moving the index to the last folder if it is out of range
     */
    public List<Photo> getCurrentPhotos() {
        // Writes the clamped index back: with 3 folders, an index of 5 becomes 2. With no folders
        // it becomes -1 and get throws, so callers must check for emptiness first.
        folderIndex = folders.size() <= folderIndex ? folders.size() - 1 : folderIndex;
        return folders.get(folderIndex).photos;
    }
}
