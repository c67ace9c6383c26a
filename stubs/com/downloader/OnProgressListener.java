// Stand-in for PRDownloader (not served by the registries here): downloads a URL to a file over HTTP on a
// background thread and reports start, progress, completion or error on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
