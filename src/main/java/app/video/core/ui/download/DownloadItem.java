package app.video.core.ui.download;

import java.io.Serializable;

/**
 * One queued browser download, kept in DownloadStore (downloads.dat). name has no extension; the
 * file is name + "." + extension. size is a byte count as a decimal string, or null when unknown.
 */
public class DownloadItem implements Serializable {
    public String link;
    public String name;
    public String page;
    public String size;
    public String extension;
    public boolean chunked;
    public String website;
}
