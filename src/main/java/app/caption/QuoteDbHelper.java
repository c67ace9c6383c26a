/*
 * Opens the SQLite database quotes.db at version 1, and creates the Quotes table the first time
 * the database is opened.
 */
package app.caption;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuoteDbHelper extends SQLiteOpenHelper {
    public String createTableSql;

    public QuoteDbHelper(Context context) {
        super(context, "quotes.db", (SQLiteDatabase.CursorFactory) null, 1);
        // Assigned before getWritableDatabase below, because on a fresh database that call runs
        // onCreate, which executes this string.
        createTableSql = "create table Quotes(ID INTEGER PRIMARY KEY AUTOINCREMENT,SID TEXT,QUOTES TEXT,FAV INTEGER)";

        getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

}
