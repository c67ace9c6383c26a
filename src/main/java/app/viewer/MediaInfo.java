/*
 * Plain mutable holder of four public strings, with no methods or checks.
 */
package app.viewer;

public class MediaInfo {
    public String title;
    public String url;
    public String filePath;
    public String thumbnail;
}
