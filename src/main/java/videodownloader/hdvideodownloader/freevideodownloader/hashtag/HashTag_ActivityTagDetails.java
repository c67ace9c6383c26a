/*
 * Shows one hashtag set passed in through intent extras, along with its count of '#' characters.
 * Its buttons copy the tags to the clipboard and then try to open a social app where they can be
 * pasted. onCreate binds the views and fills the text, and onClick compares view ids against the
 * button fields it assigns, so clicks depend on onCreate having run. A search action in the
 * options menu highlights every occurrence of the typed text inside the tag view as the query
 * changes.
 */
package videodownloader.hdvideodownloader.freevideodownloader.hashtag;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.hashtag.ClipboardHelper;
import app.hashtag.TagDetailsCloseListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class HashTag_ActivityTagDetails extends Activity implements View.OnClickListener {
    public LinearLayout copyTagButton, instagramButton, facebookButton, twitterButton;
    public TextView tagCountView;
    public TextView tagsView;

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view's id with each button's id. Every branch copies
        // the current tag text first, so the clipboard holds the tags even when the target app
        // cannot be started.
        int id = v.getId();
        ClipboardHelper clipboardHelper = new ClipboardHelper();

        if (id == copyTagButton.getId()) {
            clipboardHelper.copyTag(this, tagsView.getText().toString());
        } else if (id == instagramButton.getId()) {
            clipboardHelper.copyTag(this, tagsView.getText().toString());
            try {
                // The launch intent depends on the package being installed. Any exception from the
                // lookup or the launch ends in the not-found toast.
                Intent mIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                getApplicationContext().startActivity(mIntent);
            } catch (Exception e) {
                try {
                    Toast.makeText(this, "Sorry, Instagram App Not Found", Toast.LENGTH_LONG).show();

                } catch (Exception i) {
                    i.printStackTrace();
                }
            }
        } else if (id == facebookButton.getId()) {
            try {
                clipboardHelper.copyTag(this, tagsView.getText().toString());
                Intent facebookIntent = new Intent(Intent.CATEGORY_LAUNCHER);
                // Targets an explicit activity component. If it cannot be resolved, startActivity
                // throws and the catch shows the toast.
                ComponentName comp = new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity");
                facebookIntent.setComponent(comp);
                startActivity(facebookIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Facebook App Not Found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else if (id == twitterButton.getId()) {
            try {
                clipboardHelper.copyTag(this, tagsView.getText().toString());
                // getLaunchIntentForPackage returns null when the package is absent. The putExtra
                // call then throws, so a missing app also lands in the catch.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                intent.putExtra("WHAT_TO_PUT_HERE?", "USER_ID");
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Twitter App Not Found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar, clears the translucent-status flag and sets
        // the status bar colour to 0, which is fully transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_tag_details);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("tag_name"));
        // The back control closes the screen through a separate listener that holds this activity.
        findViewById(R.id.back).setOnClickListener(new TagDetailsCloseListener(this));
        tagCountView = findViewById(R.id.txtTagCount);
        tagsView = findViewById(R.id.txtTags);
        copyTagButton = findViewById(R.id.btn_copy_tag);
        instagramButton = findViewById(R.id.btn_instagram);
        facebookButton = findViewById(R.id.btn_facebook);
        twitterButton = findViewById(R.id.btn_twitter);
        copyTagButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        // The hashtag count is the number of '#' characters in the detail text. For example, "#sun
        // #sea #summer" gives 3, and a '#' in the middle of a word is counted too.
        String checktag = getIntent().getStringExtra("tag_name_detail");
        int count = 0;
        for (int k = 0; k < checktag.length(); ++k) {
            if (checktag.charAt(k) == '#') {
                count++;
            }
        }
        // The count is formatted into a string resource as text, not as a number.
        tagCountView.setText(getString(R.string.hashtag_count, String.valueOf(count)));
        tagsView.setText(getIntent().getStringExtra("tag_name_detail"));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu item must carry a SearchView as its action view, because the cast and
        // listener below assume one.
        getMenuInflater().inflate(R.menu.hashtag_menu_main, menu);
        MenuItem item = menu.findItem(R.id.menuSearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView apply its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Highlights are rebuilt from scratch. Old background spans are removed first, so
                // a shorter or cleared query leaves no stale marks.
                TextView view = tagsView;
                SpannableString str = new SpannableString(view.getText());
                for (BackgroundColorSpan span : str.getSpans(0, str.length(), BackgroundColorSpan.class)) {
                    str.removeSpan(span);
                }
                // Matching is case-sensitive and non-overlapping. For the text "aaaa" and the
                // query "aa", spans cover 0 to 2 and 2 to 4, and the next search starts at 4 and
                // finds nothing.
                int index = str.toString().indexOf(newText);
                // an empty query would match at the same index forever
                while (index >= 0 && newText.length() > 0) {
                    // 0xFFFFFF00 is opaque yellow in ARGB. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                    // highlight from growing if text is inserted at its edges.
                    str.setSpan(new BackgroundColorSpan(0xFFFFFF00), index, index + newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = str.toString().indexOf(newText, index + newText.length());
                }
                // The spanned copy replaces the view's text, so the highlights persist until the
                // next query change.
                view.setText(str);

                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes the activity. For every item, the call to super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            String value = item.getTitle().toString();
            if (value.equals("Share")) {
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
