/*
 * SQLite helper for the database background.db at version 1, which holds a sticker table of
 * category rows and a Bg table. It creates both tables on first open. On any upgrade it drops and
 * recreates both, so stored rows are lost. It also looks up sticker rows by category name.
 */
package app.stickers.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.stickers.model.StickerItem;

public class StickerDatabaseHelper extends SQLiteOpenHelper {

    public StickerDatabaseHelper(Context context) {
        super(context, "background.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sticker(ID INTEGER PRIMARY KEY AUTOINCREMENT,SMALL_THUMB TEXT,BIG_THUMB TEXT,ZIP TEXT,CAT_NAME TEXT)");
        db.execSQL("create table Bg(ID INTEGER PRIMARY KEY AUTOINCREMENT,SID TEXT,NAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Bg");
        db.execSQL("DROP TABLE IF EXISTS sticker");
        onCreate(db);
    }

    public ArrayList<StickerItem> getStickersByCategory(String str) {
        ArrayList<StickerItem> arrayList = new ArrayList<>();
        String str2 = "SELECT * FROM sticker WHERE CAT_NAME = ?";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The name is bound as a parameter; String.valueOf turns null into the text null, which
        // then matches only rows that store that text.
        Cursor rawQuery = readableDatabase.rawQuery(str2, new String[]{String.valueOf(str)});
        if (rawQuery.moveToFirst()) {
            do {
                StickerItem stickerItem = new StickerItem();
                // Column indexes follow the CREATE order: 0 ID, 1 SMALL_THUMB, 2 BIG_THUMB, 3 ZIP,
                // 4 CAT_NAME.
                String string = rawQuery.getString(1);
                String string2 = rawQuery.getString(2);
                stickerItem.bigThumb = string2;
                String string3 = rawQuery.getString(3);
                stickerItem.zipUrl = string3;
                String string4 = rawQuery.getString(4);
                stickerItem.categoryName = string4;
                arrayList.add(stickerItem);
            } while (rawQuery.moveToNext());
        }
        // When nothing matches, an empty list is returned, so callers that use get(0) need at
        // least one row.
        rawQuery.close();
        readableDatabase.close();
        return arrayList;
    }


}
