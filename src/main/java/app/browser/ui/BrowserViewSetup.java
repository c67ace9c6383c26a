/*
 * Runnable that wires the browser screen's views. It looks up the search bar widgets and stores
 * two of them on the activity's fields, attaches click, text and editor listeners, and fills the
 * video site grid.
 */
package app.browser.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public final class BrowserViewSetup implements Runnable {

    public final BrowserMainActivity activity;

    public BrowserViewSetup(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BrowserMainActivity a = activity;
        //SearchBar management
        a.searchIcon = a.findViewById(R.id.btn_search_cancel);
        // searchIcon must be stored on the activity before the text watcher is added, because
        // SearchTextWatcher reads activity.searchIcon on every edit.
        a.searchIcon.setOnClickListener(a);
        a.etSearchInput = a.findViewById(R.id.et_search_bar);
        a.findViewById(R.id.back).setOnClickListener(new BackClickListener(a));
        a.etSearchInput.addTextChangedListener(new SearchTextWatcher(a));
        a.etSearchInput.setOnEditorActionListener(a);
        a.findViewById(R.id.btn_search).setOnClickListener(a);
        a.findViewById(R.id.btn_home).setOnClickListener(a);
        a.findViewById(R.id.btn_settings).setOnClickListener(a);
        //Video sites list
        RecyclerView listView = a.findViewById(R.id.rvVideoSitesList);
        // The site grid has three columns per row, with SiteListAdapter supplying the rows.
        listView.setLayoutManager(new GridLayoutManager(a, 3));
        listView.setAdapter(new SiteListAdapter(a));
    }
}
