/*
 * Opens the collage screen through ActivityCollageViewTest.openCollage, then opens the sticker
 * store from the sticker tool and checks the category tabs loaded from StickerServer. It downloads
 * the first category, checks that it unzips into the app files directory as four files, and taps
 * the first sticker to add one DrawableSticker to the puzzle view. NATIVE graphics mode makes
 * Robolectric decode the png images for real. The server is installed once for the whole class.
 */
package app.stickers.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.sticker.DrawableSticker;
import server.StickerServer;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageViewTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        StickerServer.install();
        StubServer.start();
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // At most 1000 rounds of a 10 ms sleep, about ten seconds of real time. Each round also
        // advances the looper clock by 50 ms, so delayed messages run, not only ready ones.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadedCategoryUnzipsAndItsStickerLandsOnTheCollage() throws Exception {
        ActivityCollageView activity = ActivityCollageViewTest.openCollage(folder);
        activity.findViewById(R.id.tool_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickerCategoryFragment store = (StickerCategoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sticker_container);
        waitFor(() -> store.pagerAdapter != null);
        // Three categories are expected, with "Dots" first.
        assertEquals(3, store.tabLayout.getTabCount());
        assertEquals("Dots", store.categoryNames.get(0));

        // The pager adds its pages as child fragments, so the first child is the Dots page.
        waitFor(() -> store.getChildFragmentManager().getFragments().size() > 0);
        StickerDownloadFragment page = (StickerDownloadFragment) store.getChildFragmentManager().getFragments().get(0);
        page.downloadIcon.performClick();
        waitFor(() -> page.stickerList.getAdapter() != null);
        // Downloaded categories are unzipped under "Sticker Module/<category name>" in the app's
        // files directory.
        File unzipped = new File(activity.getFilesDir(), "Sticker Module/Dots");
        assertEquals(4, unzipped.list().length);
        assertTrue(new File(unzipped, "dot_cyan.png").length() > 0);

        RecyclerView list = page.stickerList;
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 800, 400);
        // Tapping the first sticker must add exactly one sticker to the collage.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, activity.puzzleView.stickers.size());
        assertTrue(activity.puzzleView.stickers.get(0) instanceof DrawableSticker);
    }
}
