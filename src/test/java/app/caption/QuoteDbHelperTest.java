/*
 * Opens the quotes database through QuoteDbHelper under Robolectric and inserts one row with FAV
 * set to 1. It then checks that a FAV = 1 query returns exactly that row's text.
 */
package app.caption;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteDbHelperTest {
    @Test
    public void favouritesTableKeepsAQuoteMarkedFavourite() {
        SQLiteDatabase db = new QuoteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SID", "7");
        values.put("QUOTES", "Keep going");
        values.put("FAV", 1);
        db.insert("Quotes", null, values);
        // try-with-resources closes the cursor even when one of the assertions inside fails.
        try (Cursor c = db.rawQuery("select QUOTES from Quotes where FAV = ?", new String[] {"1"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Keep going", c.getString(0));
        }
    }
}
