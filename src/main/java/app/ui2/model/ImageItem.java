package app.ui2.model;

/**
 * One frame of the DP creator: its category name, its image and preview addresses, and whether it
 * is a pro frame.
 */
public class ImageItem {
    public String folderName;
    public boolean selected;
    public String preview;
    public String link;
    public boolean isPro;
}
