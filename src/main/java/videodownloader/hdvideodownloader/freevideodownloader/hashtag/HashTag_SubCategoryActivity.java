/*
 * Lists the hashtags of one category in a grid; the category is named by the "category" intent
 * extra. Rows are copied from the static HashTag_HomeActivity.categories list rather than fetched,
 * so the grid shows only what that list holds when loading runs. Pull-to-refresh repeats the same
 * copy synchronously.
 */
package videodownloader.hdvideodownloader.freevideodownloader.hashtag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.hashtag.HashTagCategoryAdapter;
import app.hashtag.StringPair;
import app.hashtag.SubCategoryCloseListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class HashTag_SubCategoryActivity extends Activity implements HashTagCategoryAdapter.OnCategoryClickListener {
    /**
     * Holds (tag name, tag detail) pairs and is rebuilt on every load.
     */
    public ArrayList<StringPair> items = new ArrayList();
    public HashTagCategoryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Clears the items, then adds one pair per hashtag for every category whose name equals the
     * extra. For example, a matching category with 3 hashtags yields 3 pairs. The name test sits
     * inside the inner loop, so it repeats for each hashtag, while non-matching categories add
     * nothing.
     */
    public void loadSubCategories() {
        swipeRefresh.setRefreshing(true);
        // Clearing first keeps a refresh from duplicating the rows.
        items.clear();
        for (int i = 0; i < HashTag_HomeActivity.categories.size(); i++) {
            for (int j = 0; j < HashTag_HomeActivity.categories.get(i).getHashtag().size(); j++) {
                if (HashTag_HomeActivity.categories.get(i).getName().equals(getIntent().getStringExtra("category"))) {
                    StringPair pair = new StringPair();
                    pair.first = HashTag_HomeActivity.categories.get(i).getHashtag().get(j).getTag_name();
                    pair.second = HashTag_HomeActivity.categories.get(i).getHashtag().get(j).getTag_name_detail();
                    items.add(pair);
                }
            }
        }
        // A new adapter is created and set each time, rather than notifying the old one.
        this.adapter = new HashTagCategoryAdapter(this, items, this);
        ((GridView) findViewById(R.id.list_view)).setAdapter(adapter);
        // The spinner can be stopped here because all the work above runs synchronously on the
        // main thread.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_sub_category);
        // The back control closes the screen through a separate listener that holds this activity.
        findViewById(R.id.back).setOnClickListener(new SubCategoryCloseListener(this));
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("category"));
        swipeRefresh = findViewById(R.id.swipe_reload);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadSubCategories();
            }
        });
        loadSubCategories();
    }
}
