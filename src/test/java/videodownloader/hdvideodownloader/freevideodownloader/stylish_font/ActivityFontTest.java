/*
 * Builds the font-styling screen under Robolectric and checks it in one run: the list opens
 * holding a fixed styled sample, typing "abc" refills it with one styled rendering per style, and
 * a freshly built screen shows the typed text again.
 */
package videodownloader.hdvideodownloader.freevideodownloader.stylish_font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityFontTest {

    @Test
    public void typedTextShowsInEveryStyleAndIsKept() {
        ActivityController<ActivityFont> controller = Robolectric.buildActivity(ActivityFont.class).setup();
        ActivityFont screen = controller.get();
        assertTrue(screen.fontAdapter.items.contains("\uD835\uDC05\uD835\uDC1A\uD835\uDC27\uD835\uDC1C\uD835\uDC32 \uD835\uDC13\uD835\uDC1E\uD835\uDC31\uD835\uDC2D"));
        screen.searchEditText.setText("abc");
        // Setting the text refills the list right away, with no looper idling, and the list must
        // hold exactly one entry per style the provider knows.
        assertEquals(screen.fontStyleProvider.fontStyles.size(), screen.fontAdapter.items.size());
        assertTrue(screen.fontAdapter.items.contains("\uD835\uDC1A\uD835\uDC1B\uD835\uDC1C"));
        assertTrue(screen.fontAdapter.items.contains("\u24D0\u24D1\u24D2"));
        assertTrue(screen.fontAdapter.items.contains("\uFF41\uFF42\uFF43"));
        assertTrue(screen.fontAdapter.items.contains("\uD835\uDD1E\uD835\uDD1F\uD835\uDD20"));
        assertTrue(screen.fontAdapter.items.contains("\uD835\uDCB6\uD835\uDCB7\uD835\uDCB8"));
        // The first screen goes through its full teardown before the second is built, so the typed
        // text must be stored somewhere that outlives that instance.
        controller.pause().stop().destroy();

        ActivityFont again = Robolectric.buildActivity(ActivityFont.class).setup().get();
        assertEquals("abc", again.searchEditText.getText().toString());
    }
}
