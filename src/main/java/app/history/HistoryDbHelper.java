/*
 * Opens the browsing-history SQLite database and creates its single visited_pages table the first
 * time it is used.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
    /**
     * This runs after the super constructor, so the database opens as soon as the helper is built,
     * calling onCreate if the database is new.
     */
    public SQLiteDatabase database = getWritableDatabase();

    public HistoryDbHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
