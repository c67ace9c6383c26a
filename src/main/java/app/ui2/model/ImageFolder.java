package app.ui2.model;

import java.util.List;

/** One frame category of the DP creator: its name and its frames. */
public class ImageFolder {
    public final String name;
    public final List<ImageItem> images;

    public ImageFolder(String name, List<ImageItem> images) {
        this.name = name;
        this.images = images;
    }
}
