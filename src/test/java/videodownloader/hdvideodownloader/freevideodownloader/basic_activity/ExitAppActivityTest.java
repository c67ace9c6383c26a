/*
 * Tests ExitAppActivity. Setting the rating bar starts ContactUsActivity for a low score, or opens
 * the store page and stores a rated flag for a high score. A high score with nothing to open the
 * store page must show a toast rather than crash, and the confirm button must finish the activity
 * with the app-open ad held back.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class ExitAppActivityTest {
    @Test
    public void ratingSendsLowScoresToContactAndHighScoresToTheStore() {
        ExitAppActivity activity = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // setRating fires the rating listener right away, so the next started activity is already
        // there to be read.
        activity.ratingBar.setRating(2);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.ratingBar.setRating(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // "check_rate" in ratePreferences records that a high rating was sent to the store.
        assertTrue(activity.ratePreferences.getBoolean("check_rate", false));
    }

    @Test
    public void highRatingWithNoAppForTheStorePageDoesNotCrash() {
        ExitAppActivity activity = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // No app here opens the https store page.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.ratingBar.setRating(5);
        assertEquals("Unable to open the store page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmClosesTheAppWithoutAnAppOpenAd() {
        // The ad id is committed before the activity is built, so the activity finds it in
        // MyApplication's preferences when it starts.
        MyApplication.prefsEditor.putString("Admob_native_Id", "ca-app-pub-0000000000000000/1").commit();
        ExitAppActivity activity = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // The native ad never loads, so its slot is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adLayout.getVisibility());
        activity.findViewById(R.id.exit_yes).performClick();
        assertTrue(activity.isFinishing());
        // Confirming leaves appOpenManager.isShowingAd set, so no app-open ad is shown while the
        // app closes.
        assertTrue(MyApplication.appOpenManager.isShowingAd);
    }
}
