/*
 * Opens the real home activity, switches to the More tab, and checks that each of the twelve tool
 * buttons launches its expected activity. Activities are identified by full class names built from
 * the package prefix V. The storage permission and the stored check_permission flag are set before
 * any click.
 */
package app.home.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * The common package prefix; each expected class name in the table is V followed by the
     * subpackage and class.
     */
    static final String V = "videodownloader.hdvideodownloader.freevideodownloader.";

    @Test
    public void eachToolButtonOpensItsScreen() throws Exception {
        TestServers.start();
        ActivityHomeMain activity = Robolectric.buildActivity(ActivityHomeMain.class).setup().get();
        // Storage readable (collage) and the WhatsApp statuses folder granted before.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // commit() writes synchronously, so the flag is stored before any button click can read
        // it.
        activity.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("check_permission", true).commit();
        activity.findViewById(R.id.tab_more).performClick();
        // Idling runs the fragment transaction started by the tab click, so MoreFragment is
        // attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // If no MoreFragment is attached, page stays null and the first findViewById below throws
        // a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreFragment) {
                page = fragment.getView();
            }
        }
        Object[][] buttons = {
                {R.id.setting, V + "basic_activity.Setting_Activity"},
                {R.id.facebook, V + "fb_module.Activity_Facebook_Pager"},
                {R.id.whatsapp, V + "whatsapp_module.Activity_Whatsapp_Status"},
                {R.id.dpcreater, V + "dpcreater.ScrollableTabsActivity"},
                {R.id.dpdownload, V + "dp_download.activities.ActivitySearchInstaDP"},
                {R.id.hashtag, V + "hashtag.HashTag_HomeActivity"},
                {R.id.captio, V + "captions.Caption_Home_Screen_Activity"},
                {R.id.grid, V + "grid.common.activity.Activity_Grid_Home"},
                {R.id.collage, V + "new_gallery.ActivityImagePicker"},
                {R.id.stylish_font, V + "stylish_font.ActivityFont"},
                {R.id.browser, V + "browser.BrowserMainActivity"},
                {R.id.twitter, V + "twitter_module.ui.TwitterMainActivity"},
        };
        for (Object[] button : buttons) {
            page.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity consumes the intent, so each round reads only the one its own
            // click started. A button that starts nothing yields null, and getComponent then
            // throws.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(button[1], started.getComponent().getClassName());
        }
    }
}
