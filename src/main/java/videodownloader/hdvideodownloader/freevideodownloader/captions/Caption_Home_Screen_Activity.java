/*
 * Opens a full-screen caption home screen that records the installed version code, creates the
 * shared QuoteStore if it is missing, opens the quote database helper, and then starts an
 * asynchronous caption request whose response ImageDownloadCompleteListener handles. The popup
 * menu and the options menu route the same way: the day-quote item opens Caption_ImageSet_Activity
 * with extras read from "ad_pref", and any other item opens the Favourites list. A "firstLaunch"
 * flag skips the review prompt on the first run and schedules ReviewRequestTask on every later
 * run.
 */
package videodownloader.hdvideodownloader.freevideodownloader.captions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.caption.BackClickListener;
import app.caption.CaptionCategoryAdapter;
import app.caption.ImageDownloadCompleteListener;
import app.caption.QuoteStore;
import app.caption.QuoteDbHelper;
import app.caption.ReviewRequestTask;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;

public class Caption_Home_Screen_Activity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Static, so one list is shared by every instance and outlives a recreated activity; nothing
     * in this class clears it.
     */
    public static ArrayList<Caption_Model.Data> captionList = new ArrayList<Caption_Model.Data>();
    public CaptionCategoryAdapter captionAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout draw behind the status bar, and clearing the translucent flag
        // next lets the transparent status bar colour show instead of the system's translucent
        // scrim.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attrs);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_caption_home);
        // Created only when absent, so a recreated activity reuses the existing process-wide store
        // and its quotes.
        if (QuoteStore.quotesStore == null) {
            QuoteStore.quotesStore = new QuoteStore();
        }
        /////////////// SharedPref stuff////////////////////////////////////
        final SharedPreferences sharedpref;
        // Mode 0 is MODE_PRIVATE.
        sharedpref = getSharedPreferences("version", 0);

        getVersionCode();
        sharedpref.getInt("pref_version", 0);

        SharedPreferences.Editor editor = sharedpref.edit();
        // Overwrites the stored version on every launch; it stores 0 if the package lookup failed.
        editor.putInt("pref_version", getVersionCode());
        editor.apply();

        new QuoteDbHelper(this);
        // The progress view is shown before the request starts. The response goes to
        // ImageDownloadCompleteListener, which is bound to this activity.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://captions.example/api/");
        builder.addConverterFactory(GsonConverterFactory.create());
        // enqueue returns at once and runs the request in the background, so onCreate carries on
        // wiring the views while the listener receives the result later.
        builder.build().create(APIInterFace.class).GetCaption("abcdefgh").enqueue(new ImageDownloadCompleteListener(this));

        this.findViewById(R.id.ivMenu).setOnClickListener(this);
        TextView txt = (TextView) this.findViewById(R.id.tvTitle);
        String normal = "Life ";
        String bold = "<font color='#EE0000'>Quotes</font>";
        // Html.fromHtml renders the font tag, so "Life " stays plain and only "Quotes" shows in
        // red.
        txt.setText(Html.fromHtml(normal + bold));

        this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        SharedPreferences.Editor editor2 = sharedpref.edit();
        // The default of true means the first launch only flips the flag to false; every later
        // launch posts ReviewRequestTask to run 1000 ms after onCreate.
        if (sharedpref.getBoolean("firstLaunch", true)) {
            editor2.putBoolean("firstLaunch", false);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new ReviewRequestTask(this), 1000);
        }
        editor2.apply();
    }

    /**
     * The lookup exception is caught and logged, so callers get 0 instead of a failure when the
     * package can't be found.
     */
    public final int getVersionCode() {

        int versionCode = 0;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the ivMenu view registers this listener, so v is the menu icon and the popup
        // anchors to it.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Any item other than action_day_quote opens the Favourites list with CategoryID "0".
     * Quote-of-the-day extras come from the "ad_pref" prefs that QuoteRotationTask writes, and
     * fall back to "no_quote" (category 5) when nothing was stored.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_day_quote) {
            final SharedPreferences sharedpref;
            sharedpref = getSharedPreferences("ad_pref", 0);
            Intent intent = new Intent(this, Caption_ImageSet_Activity.class);

            // A missing value falls back to "5", which parses to category 5; a stored value that
            // is not numeric would throw NumberFormatException here.
            intent.putExtra("category_id", Integer.parseInt(sharedpref.getString("pref_category_id", "5")));
            intent.putExtra("category_name", "Quote of the Day");
            intent.putExtra("id", sharedpref.getString("pref_quote_id", "no_quote"));
            intent.putExtra("quote", sharedpref.getString("pref_quote", "No quote for the Day"));
            intent.putExtra("liked", sharedpref.getString("pref_liked", "no_quote"));
            intent.putExtra("utp", sharedpref.getString("pref_utp", "no_quote"));
            startActivity(intent);

        } else {
            Intent i = new Intent(this, Caption_ListActivity.class);
            i.putExtra("CategoryName", "Favourites");
            i.putExtra("CategoryID", "0");

            startActivity(i);
        }
        // Returns false even though the target activity has already been started.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Uses the same routing as onMenuItemClick, so a change to one handler usually needs the
        // same change in the other.
        if (item.getItemId() == R.id.action_day_quote) {
            final SharedPreferences sharedpref;
            sharedpref = getSharedPreferences("ad_pref", 0);
            Intent intent = new Intent(this, Caption_ImageSet_Activity.class);

            intent.putExtra("category_id", Integer.parseInt(sharedpref.getString("pref_category_id", "5")));
            intent.putExtra("category_name", "Quote of the Day");
            intent.putExtra("id", sharedpref.getString("pref_quote_id", "no_quote"));
            intent.putExtra("quote", sharedpref.getString("pref_quote", "No quote for the Day"));
            intent.putExtra("liked", sharedpref.getString("pref_liked", "no_quote"));
            intent.putExtra("utp", sharedpref.getString("pref_utp", "no_quote"));
            startActivity(intent);

        } else {
            Intent i = new Intent(this, Caption_ListActivity.class);
            i.putExtra("CategoryName", "Favourites");
            i.putExtra("CategoryID", "0");

            startActivity(i);
        }

        // Unlike the popup handler, the result here is whatever the superclass reports, not a
        // fixed false.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // For request code 1, an empty results array, such as when the permission dialog
                // is interrupted, closes the activity; non-empty results do nothing here.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                        }
                    }
                } else {
                    finish();
                }
            }

        }
    }
}
