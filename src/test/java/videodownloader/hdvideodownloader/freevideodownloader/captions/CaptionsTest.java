/*
 * Tests the captions screens against the test servers: the home category grid, each category's
 * quote list, favourites kept across screens, saving a quote with its background to the media
 * store, and the no-data state when the list request fails. openCategory builds the home screen,
 * waits for its three categories, clicks one, and starts Caption_ListActivity with the intent that
 * click produced. Caption_ListActivity.quotes is static and is read right after each screen is set
 * up, so it holds the most recently loaded list.
 */
package videodownloader.hdvideodownloader.freevideodownloader.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import videodownloader.hdvideodownloader.freevideodownloader.FakeMediaStore;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.TestServers;

/**
 * Native graphics mode draws bitmaps for real, so the saved image decodes with a real width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServers.start();
    }

    /**
     * Each try idles the main looper for 100 ms of virtual time and sleeps 25 ms, for up to 400
     * tries (about 10 seconds of real sleep). Unlike SettingActivityTest.await, it then fails with
     * "timed out" if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Caption_ListActivity openCategory(int index) throws InterruptedException {
        Caption_Home_Screen_Activity home = Robolectric.buildActivity(Caption_Home_Screen_Activity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rcvCategory);
        // getAdapter can be null before the grid is filled, so it is checked before the child
        // count.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        grid.getChildAt(index).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The list screen is built from the intent the click started, which carries the category
        // extras.
        return Robolectric.buildActivity(Caption_ListActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesListTheirOwnQuotesAndAQuoteOfTheDayIsKept() throws Exception {
        // Grid index 1 maps to category id 2, which holds three quotes.
        Caption_ListActivity motivation = openCategory(1);
        assertEquals(2, motivation.categoryId);
        assertEquals(3, motivation.adapter.getItemCount());
        // quotes is static, so it is read right after the screen whose list it should hold;
        // opening friendship below replaces it.
        assertEquals("The secret of getting ahead is getting started.", Caption_ListActivity.quotes.get(0).quotes);
        Caption_ListActivity friendship = openCategory(2);
        assertEquals(2, friendship.adapter.getItemCount());
        assertEquals("Friendship doubles our joy and divides our grief.", Caption_ListActivity.quotes.get(1).quotes);

        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("ad_pref", 0);
        // The quote of the day reaches "ad_pref" asynchronously. Its three keys must agree: the
        // category id is 1, 2 or 3, and the quote id starts with it.
        waitFor(() -> prefs.contains("pref_quote"));
        String quote = prefs.getString("pref_quote", "");
        String categoryId = prefs.getString("pref_category_id", "");
        assertTrue(categoryId, categoryId.matches("[123]"));
        assertTrue(quote, quote.length() > 10);
        assertTrue(prefs.getString("pref_quote_id", "").startsWith(categoryId));
    }

    @Test
    public void aFavouriteIsListedAgainOnANewScreen() throws Exception {
        Caption_ListActivity love = openCategory(0);
        RecyclerView list = love.findViewById(R.id.rcvQuoteList);
        // Likes the second quote in the Love list, at row index 1.
        list.getChildAt(1).findViewById(R.id.ivLike).performClick();
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), Caption_ListActivity.class)
                .putExtra("CategoryName", "Favourites").putExtra("CategoryID", "0");
        Caption_ListActivity saved = Robolectric.buildActivity(Caption_ListActivity.class, favourites).setup().get();
        assertEquals(1, saved.adapter.getItemCount());
        assertEquals("Where there is love there is life.", Caption_ListActivity.quotes.get(0).quotes);
        assertEquals("102", Caption_ListActivity.quotes.get(0).id);
    }

    @Test
    public void aQuoteSavedOnItsBackgroundIsAnImageFile() throws Exception {
        // Opens Motivation first, so Caption_ListActivity.quotes holds its list when the image
        // screen picks position "1".
        openCategory(1);
        // FakeMediaStore is registered for the "media" authority, so the save's insert is recorded
        // in its inserted list.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Caption_ImageSet_Activity.class)
                .putExtra("category_id", 2).putExtra("category_name", "Motivation").putExtra("position", "1");
        Caption_ImageSet_Activity screen = Robolectric.buildActivity(Caption_ImageSet_Activity.class, intent).setup().get();
        assertEquals("It always seems impossible until it is done.", screen.quoteView.getText().toString().trim());
        // Save is clicked only after the background drawable has been set.
        waitFor(() -> screen.backgroundView.getDrawable() != null);
        screen.findViewById(R.id.LtSave).performClick();
        // The newest inserted file is the one this save produced.
        File file = FakeMediaStore.inserted.get(FakeMediaStore.inserted.size() - 1);
        assertTrue(file.getParent(), file.getParent().endsWith("Download/" + screen.getString(R.string.app_name) + "/All Photos"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth() > 0);
    }


    @Test
    public void aRefusedListShowsNoDataInPlaceOfTheLoader() throws Exception {
        // The route now answers 500 with an empty body, so the category request fails.
        server.StubServer.route("captions.example", "/api/get-caption", exchange -> server.StubServer.send(exchange, 500, "text/plain", new byte[0]));
        try {
            Caption_Home_Screen_Activity home = Robolectric.buildActivity(Caption_Home_Screen_Activity.class).setup().get();
            waitFor(() -> home.findViewById(R.id.nodata).getVisibility() == android.view.View.VISIBLE);
            // The loader is hidden once the no-data view shows.
            assertEquals(android.view.View.GONE, home.findViewById(R.id.progress).getVisibility());
        } finally {
            // The finally block reinstalls DpCaptionsServer even if an assertion fails, so later
            // tests get the normal captions routes.
            server.DpCaptionsServer.install();
        }
    }
}
