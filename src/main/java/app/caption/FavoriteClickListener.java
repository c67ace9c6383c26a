/*
 * Toggles a quote's favourite state on tap, using the quote's sid field as the marker, where an
 * empty sid means not yet saved. Saving inserts the quote's id as SID, its text and FAV=1 into the
 * Quotes table; removing deletes rows by that SID. The like icon and sid are updated after each
 * database call, so the next tap takes the other branch.
 */
package app.caption;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final int position;
    public final QuoteAdapter.QuoteViewHolder viewHolder;

    /**
     * The position is captured here and is not re-read from the holder on click.
     */
    public FavoriteClickListener(QuoteAdapter adapter, int position, QuoteAdapter.QuoteViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {

        int position = this.position;

        if (adapter.quotes.get(position).sid.equals("")) {
            SQLiteOpenHelper dbHelper = adapter.database;
            String SID = adapter.quotes.get(position).id;
            String QUOTES = adapter.quotes.get(position).quotes;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("SID", SID);
            values.put("QUOTES", QUOTES);
            values.put("FAV", Integer.valueOf(1));
            db.insert("Quotes", null, values);
            db.close();
            viewHolder.likeButton.setImageResource(R.drawable.like_press_01);
            adapter.quotes.get(position).sid = "1";

        } else {

            SQLiteOpenHelper dbHelper = adapter.database;
            String SID = adapter.quotes.get(position).id;
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The id is bound as a parameter, and every row with that SID is removed.
            db.execSQL("DELETE FROM Quotes where SID = ?", new Object[]{SID});
            viewHolder.likeButton.setImageResource(R.drawable.like_unpress_01);
            adapter.quotes.get(position).sid = "";

        }
    }
}
