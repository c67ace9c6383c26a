/*
 * Checks where the splash screen sends the user after its delay, and that it stores the
 * interstitial ad id fetched from the ads-config server. splashAfterFiveSeconds first waits until
 * MyApplication has an interstitial id, polling up to 50 times 100 ms apart. It then advances the
 * main looper by five seconds so the delayed start fires.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {
    static Splash_Activity splashAfterFiveSeconds() throws Exception {
        TestServers.start();
        Splash_Activity activity = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // An empty id means the config reply has not been applied yet; after 50 polls the loop
        // stops quietly and the asserts decide.
        for (int i = 0; i < 50 && MyApplication.getInterstitialId().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // idleFor moves the looper's virtual clock, so the five-second delay costs no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void takesTheAdIdsOfApp62AndOpensThePermissionScreenFirst() throws Exception {
        Splash_Activity activity = splashAfterFiveSeconds();
        // The ads-config server holds these ids for app_id 62 only.
        assertEquals("ca-app-pub-0000000000000000/6200000002", MyApplication.getInterstitialId());
        assertEquals(PermissionAccess_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensHomeWhenStorageIsGranted() throws Exception {
        // Granted before the splash is built, so its check finds storage already allowed and skips
        // the permission screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Splash_Activity activity = splashAfterFiveSeconds();
        assertEquals(ActivityHomeMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
