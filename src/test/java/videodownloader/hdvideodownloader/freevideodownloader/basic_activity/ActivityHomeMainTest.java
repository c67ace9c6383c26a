/*
 * Tests ActivityHomeMain with TestServers started before each build. The first test checks the
 * pager's three fragments and how the tab buttons switch pages and the title. The second checks
 * the how-to dialog, and that back shows a loading dialog before starting ExitAppActivity. The
 * third places an app-open ad in MyApplication.appOpenManager and checks that it is shown once the
 * process returns to the foreground. That test first calls StartApp.startProviders, which resets
 * the process lifecycle counters and creates the manifest's providers, so ProcessLifecycleOwner
 * follows this test's activity from a clean state.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.listeners.InstagramDownloadFragment;
import app.home.listeners.MoreFragment;
import app.home.listeners.StoriesFragment;
import start.StartApp;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeMainTest {
    @Test
    public void threePagesSwitchedByTheTabs() throws Exception {
        TestServers.start();
        ActivityHomeMain activity = Robolectric.buildActivity(ActivityHomeMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // viewPager is a static field read from the class, so it holds whichever ActivityHomeMain
        // set it last.
        ActivityHomeMain.HomePagerAdapter adapter = (ActivityHomeMain.HomePagerAdapter) ActivityHomeMain.viewPager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof StoriesFragment);
        assertTrue(adapter.getItem(1) instanceof InstagramDownloadFragment);
        assertTrue(adapter.getItem(2) instanceof MoreFragment);
        TextView title = activity.findViewById(R.id.textname);

        // Tabs and pages run in opposite orders: tab_more selects page 2, tab_home page 1 and
        // tab_insta page 0, and the title text follows the page each time.
        activity.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ActivityHomeMain.viewPager.getCurrentItem());
        assertEquals("More Tools", title.getText().toString());
        activity.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ActivityHomeMain.viewPager.getCurrentItem());
        assertEquals("Video Downloader", title.getText().toString());
        activity.findViewById(R.id.tab_insta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ActivityHomeMain.viewPager.getCurrentItem());
        assertEquals("Instagram Stories", title.getText().toString());
    }

    @Test
    public void howToUseShowsItsDialogAndBackLeadsToTheExitScreen() throws Exception {
        TestServers.start();
        ActivityHomeMain activity = Robolectric.buildActivity(ActivityHomeMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.how_to_use).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        // A non-null animationView shows the dialog inflated the how-to layout, not some other
        // dialog.
        assertTrue(howTo.findViewById(R.id.animationView) != null);
        howTo.dismiss();

        // Back only shows loadingDialog at first; the exit screen is started later from
        // main-looper work.
        activity.onBackPressed();
        assertTrue(activity.loadingDialog.isShowing());
        // One second of looper time runs the delayed step that closes the dialog and starts
        // ExitAppActivity; without this idle the dialog would still be showing and no activity
        // would have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(ExitAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comingBackToTheForegroundShowsTheHeldAppOpenAd() throws Exception {
        TestServers.start();
        StartApp.startProviders();
        ActivityController<ActivityHomeMain> home = Robolectric.buildActivity(ActivityHomeMain.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<Activity> shownOn = new ArrayList<>();
        // The held ad is replaced by one that only records the activity it is shown on.
        // setFullScreenContentCallback is overridden to do nothing, so no real ad callbacks are
        // registered.
        MyApplication.appOpenManager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        // The splash's failed interstitial lowers the flag on the way in.
        MyApplication.appOpenManager.isShowingAd = false;
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());

        // ProcessLifecycleOwner sends its pause and stop events after a delay of under a second,
        // so the looper is idled for a second before the state is expected to drop to CREATED.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // Returning to RESUMED counts as coming back to the foreground; exactly one show call, on
        // home's own activity, confirms the ad was shown once on the right screen.
        home.restart().resume();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertEquals(1, shownOn.size());
        assertEquals(home.get(), shownOn.get(0));
    }
}
