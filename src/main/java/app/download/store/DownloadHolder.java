/*
 * Serializable holder for a mutable list of download items, with no logic of its own.
 */
package app.download.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.video.core.ui.download.DownloadItem;

public class DownloadHolder implements Serializable {
    public List<DownloadItem> downloads = new ArrayList<>();
}
