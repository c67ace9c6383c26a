/*
 * Shows one caption category as a vertical list of quotes and lets the user go back. For the
 * category named "Favourites", the list is read from every row of the local Quotes table. For any
 * other category, the quotes come from Caption_Home_Screen_Activity.captionList and are filtered
 * by category name. Each of those quotes then gets its sid from a Quotes row keyed by the quote's
 * id. The result is kept in a static list that is cleared and refilled on each onCreate. That same
 * list object is handed to QuoteAdapter, which onActivityResult later refreshes.
 */
package videodownloader.hdvideodownloader.freevideodownloader.captions;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.caption.QuoteAdapter;
import app.caption.QuoteDbHelper;
import app.caption.QuoteStore;
import app.quotes.model.QuoteModel;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;

public class Caption_ListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shared by every instance of this activity. The adapter holds this same object, so a later
     * clear and refill in onCreate changes what an earlier adapter shows.
     */
    public static ArrayList<QuoteModel> quotes = new ArrayList<>();
    public QuoteAdapter adapter;
    public String categoryName;
    public int categoryId = 0;
    public QuoteDbHelper dbHelper;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content draws under the status bar, which is made transparent below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // setStatusBarColor only takes effect while FLAG_TRANSLUCENT_STATUS is off. Colour 0 is
        // fully transparent ARGB.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_quotelist);
        this.dbHelper = new QuoteDbHelper(this);
        getSharedPreferences("ad_pref", 0);
        this.categoryName = getIntent().getStringExtra("CategoryName");
        // "CategoryID" is put as a String by every caller.
        this.categoryId = Integer.parseInt(getIntent().getStringExtra("CategoryID"));
        // Creates the shared QuoteStore the first time any screen gets here, and reuses it
        // afterwards.
        if (QuoteStore.quotesStore == null) {
            QuoteStore.quotesStore = new QuoteStore();
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rcvQuoteList);
        if (this.categoryName.equals("Favourites")) {
            try {
                Cursor rawQuery = this.dbHelper.getWritableDatabase().rawQuery("select * from Quotes", null);
                if (rawQuery != null) {
                    // The old contents are cleared in each branch, so an empty table or a null
                    // cursor leaves an empty list. If an exception is thrown before a clear, the
                    // previous contents stay.
                    if (rawQuery.moveToFirst()) {
                        if (quotes.size() > 0) {
                            quotes.clear();
                        }
                        do {
                            QuoteModel quoteModel = new QuoteModel();
                            // These positional indexes follow the column order of "select *". If
                            // the table's columns are reordered, these fields get different data.
                            quoteModel.id = rawQuery.getString(1);
                            quoteModel.quotes = rawQuery.getString(2);
                            quoteModel.sid = rawQuery.getString(3);
                            quotes.add(quoteModel);
                        } while (rawQuery.moveToNext());
                    } else if (quotes.size() > 0) {
                        quotes.clear();
                    }
                    rawQuery.close();
                } else if (quotes.size() > 0) {
                    quotes.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (quotes.size() > 0) {
                quotes.clear();
            }
            // The name test sits inside the inner loop, so every category's quotes are walked.
            // Only the quotes of matching categories are added, in their list order. If two
            // categories share the name, both sets are appended.
            for (int i = 0; i < Caption_Home_Screen_Activity.captionList.size(); i++) {
                for (int i2 = 0; i2 < Caption_Home_Screen_Activity.captionList.get(i).getQuote().size(); i2++) {
                    if (Caption_Home_Screen_Activity.captionList.get(i).getName().equals(this.categoryName)) {
                        QuoteModel quoteModel2 = new QuoteModel();
                        quoteModel2.id = String.valueOf(Caption_Home_Screen_Activity.captionList.get(i).getQuote().get(i2).getId());
                        quoteModel2.quotes = Caption_Home_Screen_Activity.captionList.get(i).getQuote().get(i2).getQuote();
                        QuoteDbHelper quoteDbHelper = this.dbHelper;
                        int id = Caption_Home_Screen_Activity.captionList.get(i).getQuote().get(i2).getId();
                        // Look up whether this quote is already stored as a favourite
                        Cursor rawQuery2 = quoteDbHelper.getWritableDatabase().rawQuery("select * from Quotes where SID = '" + id + "'", null);
                        // The sid stays "" when no row has this SID. When several rows match, the
                        // loop keeps column 1 of the last one.
                        String string = "";
                        if (rawQuery2.moveToFirst()) {
                            do {
                                string = rawQuery2.getString(1);
                            } while (rawQuery2.moveToNext());
                        }
                        rawQuery2.close();
                        quoteModel2.sid = string;
                        quotes.add(quoteModel2);
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.tvCategory)).setText(this.categoryName);
        // A normal category always gets an adapter, even an empty one. For Favourites with no
        // rows, the empty-state text is shown and the adapter stays null, so setAdapter below
        // receives null.
        if (!this.categoryName.equals("Favourites")) {
            this.adapter = new QuoteAdapter(this, quotes, this.categoryId, this.categoryName);
        } else if (quotes == null || quotes.size() <= 0) {
            findViewById(R.id.tvNofav).setVisibility(View.VISIBLE);
        } else {
            this.adapter = new QuoteAdapter(this, quotes, this.categoryId, this.categoryName);
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.recyclerView.setAdapter(this.adapter);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 100 with result code -1 triggers a refresh. notifyDataSetChanged
        // rebinds from the static list as it is; the database is not read again.
        if (i == 100 && i2 == -1) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Only ivBack registers this listener, so every click here closes the screen.
        finish();
    }
}
