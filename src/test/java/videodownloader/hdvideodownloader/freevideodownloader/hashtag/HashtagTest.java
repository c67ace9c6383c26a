/*
 * Robolectric tests walk the hashtag screens against stub servers that start once for the whole
 * class. The first test goes from the home grid to a category, then to a tag's details. It checks
 * that each screen's intent carries what the next one reads, and that the details screen copies
 * tags and highlights search matches. The second test makes the category list fail and checks that
 * the refresh spinner stops. It reinstalls the normal routes afterwards so later tests see the
 * usual data.
 */
package videodownloader.hdvideodownloader.freevideodownloader.hashtag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.captions.CaptionsTest;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMainTest;

@RunWith(RobolectricTestRunner.class)
public class HashtagTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServers.start();
    }

    @Test
    public void aCategoryListsItsOwnTagsAndTheirDetailsCopy() throws Exception {
        HashTag_HomeActivity home = Robolectric.buildActivity(HashTag_HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.grid);
        // The category list fills in later, so this waits for three rows to appear. Without the
        // wait, getChildAt(1) could return null.
        CaptionsTest.waitFor(() -> grid.getChildCount() == 3);
        // Position 1 is the second category, which the assertion below expects to be "Food".
        grid.getChildAt(1).performClick();
        // Peeking leaves the intent in place, so getNextStartedActivity can still take it on the
        // next line.
        CaptionsTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("Food", open.getStringExtra("category"));

        // The intent from the home screen starts this activity, so it receives the "category"
        // extra.
        HashTag_SubCategoryActivity food = Robolectric.buildActivity(HashTag_SubCategoryActivity.class, open).setup().get();
        assertEquals(2, food.items.size());
        // A second load must not add duplicates; the count stays at 2.
        food.loadSubCategories();
        assertEquals(2, food.items.size());
        GridView tags = food.findViewById(R.id.list_view);
        // With a null convertView, the adapter builds a new row view for position 1. The test
        // expects clicking that row to open the details for "Healthy".
        tags.getAdapter().getView(1, null, tags).performClick();
        CaptionsTest.waitFor(() -> shadowOf(food).peekNextStartedActivity() != null);
        Intent details = shadowOf(food).getNextStartedActivity();
        assertEquals("Healthy", details.getStringExtra("tag_name"));

        HashTag_ActivityTagDetails screen = Robolectric.buildActivity(HashTag_ActivityTagDetails.class, details).setup().get();
        assertEquals("4 hashtags", ((TextView) screen.findViewById(R.id.txtTagCount)).getText().toString());
        screen.findViewById(R.id.btn_copy_tag).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the tags joined by single spaces, in the order the screen holds them.
        assertEquals("#healthyfood #vegan #salad #fitfood", clipboard.getText().toString());

        // Search on the bar marks each match in the tags.
        ActivitySqMainTest.tapOnBar(screen, "Search");
        SearchView search = (SearchView) ActivitySqMainTest.find(screen.getWindow().getDecorView(), v -> v instanceof SearchView);
        // Passing false sets the query without submitting it, so the highlighting is expected to
        // follow the text change alone.
        search.setQuery("#vegan", false);
        Spanned marked = (Spanned) ((TextView) screen.findViewById(R.id.txtTags)).getText();
        BackgroundColorSpan[] marks = marked.getSpans(0, marked.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        // "#healthyfood " is 13 characters (1 + 11 + 1 for the space), so "#vegan" starts at index
        // 13.
        assertEquals(13, marked.getSpanStart(marks[0]));
    }


    @Test
    public void aRefusedListStopsTheRefreshSpinner() throws Exception {
        // This replaces the category route with a 500 response and an empty body.
        server.StubServer.route("hashtag-service.example", "/api/get-hashtag-category", exchange -> server.StubServer.send(exchange, 500, "text/plain", new byte[0]));
        try {
            HashTag_HomeActivity home = Robolectric.buildActivity(HashTag_HomeActivity.class).setup().get();
            CaptionsTest.waitFor(() -> !home.swipeRefresh.isRefreshing());
        } finally {
            // Because this sits in finally, the normal routes come back even when the wait fails,
            // so later tests are not affected by the error route.
            server.DpCaptionsServer.install();
        }
    }
}
