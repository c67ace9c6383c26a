/*
 * Keeps the download list as one serialized object in downloads.dat in the app's files directory.
 * load restores it, or returns an empty store if the file is missing or unreadable. Callers change
 * downloads and then call save, which replaces the whole file.
 */
package app.download.store;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.video.core.ui.download.DownloadItem;

public class DownloadStore implements Serializable {
    public List<DownloadItem> downloads = new ArrayList<>();

    public static DownloadStore load(Context context) {
        File file = new File(context.getFilesDir(), "downloads.dat");

        DownloadStore holder = new DownloadStore();

        if (file.exists()) {
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                try (ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    // Any IOException or ClassNotFoundException from opening or reading is
                    // printed, and the empty store from above is returned instead.
                    holder = (DownloadStore) objectInputStream.readObject();
                } finally {
                    fileInputStream.close();
                }
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
            }
        }

        return holder;
    }

    /**
     * Returns the head of the list without removing it, or null when the list is empty.
     */
    public DownloadItem getFirst() {
        if (downloads.size() > 0) {
            return downloads.get(0);
        }

        return null;
    }

    public void save(Context context) {
        try {
            File file = new File(context.getFilesDir(), "downloads.dat");
            // FileOutputStream truncates an existing file, so each save rewrites it from scratch.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
                objectOutputStream.writeObject(this);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
