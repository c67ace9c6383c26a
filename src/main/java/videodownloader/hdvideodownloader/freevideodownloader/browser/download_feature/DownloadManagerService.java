/*
 * Runs downloads on a background thread created for each start request. onStartCommand turns the
 * intent extras into a DownloadItem, and the new thread first stops and waits for the previous
 * thread before calling downloadQueue. downloadQueue saves each item through download, which
 * streams the HTTP body to disk and adds to the DownloadNotifier counters, then takes the next
 * item from the stored queue. The static stopRequested flag is what halts work: a newer start or
 * onDestroy sets it, and both loops check it. The static fields are shared between the main thread
 * and the download threads.
 */
package videodownloader.hdvideodownloader.freevideodownloader.browser.download_feature;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.download.store.CompletedStore;
import app.download.store.DownloadStore;
import app.video.core.ui.download.DownloadItem;
import app.video.downloader.browser.download.DownloadNotifier;
import common.text.StringAppender;

/**
 * Downloads the browser's queue (DownloadStore) one item at a time into /Download/Instore/Browser,
 * starting with the item given in the intent, and moves each finished file to the completed list
 * (CompletedStore). A new start stops the running download first; the stopped item stays queued.
 */
public class DownloadManagerService extends Service {
    /**
     * The notifier of the item being downloaded now; replaced at the start of every item in
     * downloadQueue.
     */
    public static DownloadNotifier notifier;
    public static Thread downloadThread;
    /**
     * Polled once per loop turn in downloadQueue and once per read buffer in download, so a stop
     * takes effect within one 8192-byte chunk.
     */
    public static volatile boolean stopRequested;
    /**
     * The start id of the request whose thread owns the queue; passed to stopSelf(int), which
     * stops the service only if no newer start has arrived since.
     */
    private volatile int queueStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without a "link" extra downloads nothing; START_NOT_STICKY keeps the system from
        // recreating the service with a null intent.
        if (intent == null || intent.getStringExtra("link") == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final DownloadItem first = new DownloadItem();
        first.link = intent.getStringExtra("link");
        first.name = intent.getStringExtra("name");
        first.extension = intent.getStringExtra("type");
        first.size = intent.getStringExtra("size");
        first.page = intent.getStringExtra("page");
        first.chunked = intent.getBooleanExtra("chunked", false);
        first.website = intent.getStringExtra("website");
        // Captured before downloadThread is replaced, so the new thread can stop and join the one
        // it supersedes.
        final Thread previous = downloadThread;
        final int queueId = startId;
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Setting the flag makes the old loops return false, and join waits until the old
                // thread has finished with the notifier and the stores before the flag is cleared
                // for this queue.
                if (previous != null) {
                    stopRequested = true;
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        // If interrupted while waiting, this start downloads nothing.
                        return;
                    }
                }
                stopRequested = false;
                queueStartId = queueId;
                downloadQueue(first);
            }
        });
        downloadThread.start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopRequested = true;
        super.onDestroy();
    }

    public void downloadQueue(DownloadItem item) {
        File folder = new File(StringAppender.appendPath(new StringBuilder(), "/Download/Instore/Browser"));
        folder.mkdirs();
        while (item != null && !stopRequested) {
            // The file name is name plus extension, e.g. "clip" and "mp4" give clip.mp4; an
            // existing file with that name is overwritten.
            File file = new File(folder, item.name + "." + item.extension);
            DownloadNotifier current = new DownloadNotifier(this, item.name);
            notifier = current;
            current.start();
            boolean done;
            try {
                done = download(item, file, current);
            } catch (IOException e) {
                e.printStackTrace();
                done = false;
            }
            current.finish(done);
            // A failed or stopped download ends the loop before the item is removed from
            // DownloadStore, so it remains queued.
            if (!done) {
                break;
            }
            DownloadStore store = DownloadStore.load(this);
            // Removes only the first entry matching both name and link; a duplicate entry stays
            // and may be downloaded again.
            for (int i = 0; i < store.downloads.size(); i++) {
                DownloadItem queued = store.downloads.get(i);
                if (queued.name.equals(item.name) && queued.link.equals(item.link)) {
                    store.downloads.remove(i);
                    break;
                }
            }
            store.save(this);
            CompletedStore completed = CompletedStore.load(this);
            // Index 0 keeps the completed list newest first.
            completed.items.add(0, file.getName());
            completed.save(this);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            item = store.getFirst();
        }
        // After a stop the service stays up, because the thread that set the flag is the one about
        // to continue.
        if (!stopRequested) {
            stopSelf(queueStartId);
        }
    }

    /** Saves link into file; false when stopped or the server refuses it. */
    public static boolean download(DownloadItem item, File file, DownloadNotifier progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(item.link).openConnection();
        connection.setInstanceFollowRedirects(true);
        if (item.page != null) {
            connection.setRequestProperty("Referer", item.page);
        }
        try {
            // Accepts any 2xx status: 200 and 206 pass, while 404 (4) or an unfollowed 3xx (3)
            // return false.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // getContentLengthLong gives -1 when the server sends no length.
            progress.total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopRequested) {
                        // Returning here leaves the partly written file on disk; the
                        // try-with-resources still closes both streams.
                        return false;
                    }
                    out.write(buffer, 0, n);
                    progress.downloaded += n;
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
