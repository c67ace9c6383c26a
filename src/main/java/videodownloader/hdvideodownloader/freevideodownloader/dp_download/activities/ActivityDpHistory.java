/*
 * Lists the stored user rows from DatabaseApp's user DAO in a RecyclerView. onCreate wires the
 * back button, the clear button and the item taps to listeners that each receive this activity. It
 * then builds the adapter over the users list and calls loadHistory last. loadHistory refills that
 * same list in place and shows emptyText only when nothing came back.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dp.listeners.HistoryBackListener;
import app.dp.listeners.HistoryClearListener;
import app.dp.listeners.HistoryItemOpener;
import app.ui.adapter.CardAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.database.DatabaseApp;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils.WrapperLinearLayoutManager;

/**
 * The profiles searched before, newest first. A tap opens the HD picture again; clear empties the
 * list after a confirm.
 */
public class ActivityDpHistory extends AppCompatActivity {

    public static int defaultResult;
    public DatabaseApp database;
    /**
     * The adapter is built over this exact list object, so it must be changed in place; assigning
     * a new list here would leave the adapter showing the old rows.
     */
    public List<Model_User> users = new ArrayList<>();
    public CardAdapter adapter;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_history);
        database = DatabaseApp.getDatabase(getApplicationContext());
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.strDpHistory));
        findViewById(R.id.back).setOnClickListener(new HistoryBackListener(ActivityDpHistory.this));
        findViewById(R.id.clear).setOnClickListener(new HistoryClearListener(ActivityDpHistory.this));
        emptyText = (TextView) findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new CardAdapter(users);
        adapter.clickListener = new HistoryItemOpener(ActivityDpHistory.this);
        recyclerView.setAdapter(adapter);
        // Runs last because loadHistory uses both adapter and emptyText, which are only set above.
        loadHistory();
    }

    /**
     * Reads the history table again and shows it.
     */
    public void loadHistory() {
        // Clearing and re-adding keeps the list object the adapter holds, so calling this again
        // replaces the rows instead of appending to them.
        users.clear();
        users.addAll(database.userDao().getAll());
        // The whole list may differ from before, so every row is redrawn rather than tracking
        // single changes.
        adapter.notifyDataSetChanged();
        // Zero rows shows the empty text; one or more hides it.
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
