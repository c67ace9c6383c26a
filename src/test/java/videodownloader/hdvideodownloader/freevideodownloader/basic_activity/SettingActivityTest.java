/*
 * Exercises the settings screen: the promo banner filled from a server reply, the two outcomes of
 * the rating dialog, and the cache size label with its clear button. It also hosts await, the
 * polling helper that FeedbackActivityTest uses to wait for work finished off the main thread.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void servers() throws Exception {
        TestServers.start();
    }

    /**
     * Polls done up to 200 times, sleeping 25 ms and then draining the main looper so posted
     * callbacks run, about 5 seconds in all. It returns without failing on timeout, so callers
     * assert the condition themselves.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void promoBannerShowsWhatTheServerOffers() throws Exception {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // gameLayout turns visible only once the server reply has been handled on the main thread.
        await(() -> activity.gameLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.gameLayout.getVisibility());
        assertEquals("Play the daily quiz", ((TextView) activity.findViewById(R.id.txt_game)).getText().toString());
        // pendingText holds the link that came with the promo text.
        assertEquals("https://api-host.example/promo/quiz", activity.pendingText);
    }

    @Test
    public void lowRatingOpensFeedbackAndHighRatingOpensTheStore() {
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        activity.findViewById(R.id.rate_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(2);
        dialog.findViewById(R.id.txtsubmit).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.rate_app).performClick();
        // Each rate_app click opens a new dialog, so the latest one is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        dialog.findViewById(R.id.txtsubmit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));
        // check_rate is read after both submits, and it is true once the high rating has gone to
        // the store.
        assertTrue(activity.ratingPreferences.getBoolean("check_rate", false));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndItsLabel() throws Exception {
        // Built with create() alone; the label is computed by calling updateCacheSize directly.
        Setting_Activity activity = Robolectric.buildActivity(Setting_Activity.class).create().get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "thumb.jpg"))) {
            // The expected "1.5 kB" for these 1536 bytes assumes this file is the only content of
            // the cache directory.
            out.write(new byte[1536]);
        }
        activity.updateCacheSize();
        TextView label = activity.findViewById(R.id.cache);
        assertEquals("1.5 kB", label.getText().toString());
        activity.findViewById(R.id.cache_clear).performClick();
        // Clearing deletes the file and refreshes the label to the zero-size text.
        assertEquals("0 Bytes", label.getText().toString());
    }
}
