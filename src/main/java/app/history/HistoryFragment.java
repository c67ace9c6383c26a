/*
 * Shows the rows of the visited_pages table as a list ordered by time, latest first, with search,
 * delete-all and per-row actions. onCreateView builds the view once, reads every row into entries
 * and attaches HistoryAdapter, which reads entries for each row. filterHistory replaces entries
 * with the result of a title search, and the delete button empties both the table and the list.
 * The listener classes reach back through the holder's adapter to this fragment's entries,
 * dbHelper and browser activity, so entries must stay in step with what the adapter shows.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.BrowserFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class HistoryFragment extends BrowserFragment implements BrowserMainActivity.BackPressListener {
    public HistoryDbHelper dbHelper;
    public List<HistoryEntry> entries;
    public RecyclerView recyclerView;
    public EditText searchText;
    public View rootView;

    /**
     * Restores the browser view first, then removes this fragment in its own transaction.
     */
    public void onBack() {
        getBrowserActivity().browserFragment.restoreBrowserView();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    /**
     * Binds rows straight from the fragment's entries list, so every change to entries needs a
     * matching notify call.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        // Enclosing fragment, reached by the row listeners.
        public final HistoryFragment fragment = HistoryFragment.this;

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            // Enclosing adapter, reached by the row listeners.
            public final HistoryAdapter adapter = HistoryAdapter.this;
            public TextView linkView;
            public TextView titleView;

            /**
             * Wires each row: a tap opens the entry, and the row's menu button shows the popup of
             * history actions.
             */
            public HistoryViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.row_history_title);
                this.linkView = (TextView) itemView.findViewById(R.id.row_history_subtitle);
                itemView.setOnClickListener(new HistoryItemClickListener(this));
                itemView.findViewById(R.id.row_history_menu).setOnClickListener(new HistoryMenuListener(this));
            }
        }

        public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new HistoryViewHolder(LayoutInflater.from(HistoryFragment.this.getActivity()).inflate(R.layout.history_item, viewGroup, false));
        }

        public void onBindViewHolder(HistoryViewHolder historyViewHolder, int i) {
            HistoryEntry entry = HistoryFragment.this.entries.get(i);
            historyViewHolder.titleView.setText(entry.title);
            historyViewHolder.linkView.setText(entry.url);
        }

        public int getItemCount() {
            return HistoryFragment.this.entries.size();
        }
    }

    /**
     * The view is inflated and wired only while rootView is null; later calls return the same
     * view, with its current list and listeners, unchanged.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setHasOptionsMenu(true);
        if (this.rootView == null) {
            // Throws NullPointerException if no browser activity is attached.
            Objects.requireNonNull(getBrowserActivity());
            MyApplication.instance.callback = this;
            this.rootView = layoutInflater.inflate(R.layout.history, viewGroup, false);
            this.searchText = (EditText) this.rootView.findViewById(R.id.historySearchText);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rvHistoryList);
            this.dbHelper = new HistoryDbHelper(getActivity());
            // Loads every row sorted by time descending; time is a TEXT column, so this is string
            // order, not numeric order.
            Cursor query = this.dbHelper.database.query("visited_pages", new String[]{"title", "link"}, null, null, null, null, "time DESC");
            ArrayList<HistoryEntry> arrayList = new ArrayList<>();
            while (query.moveToNext()) {
                HistoryEntry mainModel = new HistoryEntry();
                mainModel.title = query.getString(query.getColumnIndex("title"));
                mainModel.url = query.getString(query.getColumnIndex("link"));
                arrayList.add(mainModel);
            }
            query.close();
            this.entries = arrayList;
            this.recyclerView.setAdapter(new HistoryAdapter());
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Delete-all clears the table and the in-memory list together; updateEmptyState then
            // shows the no-history panel because entries is now empty.
            this.rootView.findViewById(R.id.btn_delete_history).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HistoryFragment.this.dbHelper.database.execSQL("DELETE FROM visited_pages");
                    HistoryFragment.this.entries.clear();
                    HistoryFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                    HistoryFragment.this.updateEmptyState();
                }
            });
            // A search can start from three places: this icon, the keyboard action and the cancel
            // icon, each of which calls filterHistory.
            this.rootView.findViewById(R.id.historySearchIcon).setOnClickListener(new SearchClickListener(this));
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.history_search_cancel);
            // The cancel icon clears the query and reruns the filter, which then matches every
            // title that is not null.
            imageView.setOnClickListener(new SearchCancelListener(this));
            // Typing only toggles the cancel icon; the list is filtered only when a search is
            // started.
            this.searchText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (charSequence.toString().trim().length() == 0) {
                        // The icon is hidden for empty or whitespace-only text.
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
            updateEmptyState();
        }
        return this.rootView;
    }

    /**
     * Hides the keyboard, then queries visited_pages again for titles that contain the search text
     * and swaps entries for the result. All of this happens only when the activity has a focused
     * view.
     */
    public final void filterHistory() {
        if (getActivity().getCurrentFocus() != null) {
            Activity activity = getActivity();
            IBinder windowToken = getActivity().getCurrentFocus().getWindowToken();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!(inputMethodManager == null || windowToken == null)) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
            HistoryDbHelper historyDbHelper = this.dbHelper;
            String searchQuery = this.searchText.getText().toString();
            // The text is wrapped in percent signs so it matches anywhere in the title: news
            // becomes %news% and matches Daily News Today, because SQLite's LIKE ignores ASCII
            // case. A percent sign or underscore typed by the user also acts as a wildcard.
            Cursor query = historyDbHelper.database.query("visited_pages", new String[]{"title", "link"}, "title LIKE ?", new String[]{"%" + searchQuery + "%"}, null, null, "time DESC");
            ArrayList<HistoryEntry> arrayList = new ArrayList<>();
            while (query.moveToNext()) {
                HistoryEntry mainModel = new HistoryEntry();
                mainModel.title = query.getString(query.getColumnIndex("title"));
                mainModel.url = query.getString(query.getColumnIndex("link"));
                arrayList.add(mainModel);
            }
            query.close();
            this.entries = arrayList;
            // updateEmptyState is not called here, so a search with no matches keeps the search
            // bar visible above an empty list.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // dbHelper is null if onCreateView never ran.
        if (this.dbHelper != null) {
            this.dbHelper.database.close();
        }
        super.onDestroy();
    }

    /**
     * Switches between the no-history panel and the search bar with the list, based only on
     * whether entries is empty; rootView must already exist.
     */
    public final void updateEmptyState() {
        if (this.entries.isEmpty()) {
            this.rootView.findViewById(R.id.llNoHistory).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.historySearchBar).setVisibility(View.INVISIBLE);
            this.rootView.findViewById(R.id.llShowHistory).setVisibility(View.INVISIBLE);
            return;
        }
        this.rootView.findViewById(R.id.llNoHistory).setVisibility(View.INVISIBLE);
        this.rootView.findViewById(R.id.historySearchBar).setVisibility(View.VISIBLE);
        this.rootView.findViewById(R.id.llShowHistory).setVisibility(View.VISIBLE);
    }
}
