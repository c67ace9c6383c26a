/*
 * Keeps a list of strings as one serialized object in completed.dat in the app's private files
 * directory. load reads it back, or returns a new empty store when the file is missing or cannot
 * be read. save replaces the whole file with the current list, so changes to items are kept only
 * once save is called.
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

public class CompletedStore implements Serializable {
    /**
     * Stored strings in list order; the list is public and mutable, so callers edit it directly
     * and then call save.
     */
    public List<String> items = new ArrayList<String>();

    public static CompletedStore load(Context context) {
        CompletedStore holder = new CompletedStore();

        File file = new File(context.getFilesDir(), "completed.dat");
        if (file.exists()) {
            FileInputStream fileInputStream;
            try {
                fileInputStream = new FileInputStream(file);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    // An empty or truncated file throws while being read; any such failure leaves
                    // holder as the empty store created above.
                    holder = (CompletedStore) objectInputStream.readObject();
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
            }
        }

        return holder;
    }

    public void save(Context context) {
        try {
            File file = new File(context.getFilesDir(), "completed.dat");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(this);
                objectOutputStream.close();
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
