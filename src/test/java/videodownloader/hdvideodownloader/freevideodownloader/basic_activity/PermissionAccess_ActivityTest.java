/*
 * Checks the storage permission screen: which permissions the Allow button requests, where the
 * activity goes when the result comes back granted or denied, and the Not now exit. Results are
 * delivered by calling onRequestPermissionsResult directly with request code 120. Where the test
 * expects a granted outcome, the shadow application is granted first, so any permission check the
 * activity makes agrees with the results array.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionAccess_ActivityTest {
    /**
     * The order matters, because assertArrayEquals compares the requested array element by
     * element.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void allowAsksForBothAndGoesHomeOnceGranted() {
        PermissionAccess_Activity activity = Robolectric.buildActivity(PermissionAccess_Activity.class).setup().get();
        activity.findViewById(R.id.btn_check).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Granting in the shadow before reporting means a permission check made while handling the
        // result sees both as granted.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(STORAGE);
        // Both entries granted is the path that leads home.
        activity.onRequestPermissionsResult(120, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(ActivityHomeMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes itself after starting home, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedForGoodOffersTheSettingsPage() {
        PermissionAccess_Activity activity = Robolectric.buildActivity(PermissionAccess_Activity.class).setup().get();
        activity.findViewById(R.id.btn_check).performClick();
        // Empties the queue of started activities, so later lookups see only what the dialog
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(120, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both permissions denied, the activity shows a dialog whose positive button leads to
        // the settings page.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        // 101 is the request code the activity uses for the app details page; receiveResult below
        // is matched to it through that intent.
        assertEquals(101, settings.requestCode);
        // Granted there by hand, the result goes home.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(STORAGE);
        // Result code 0 with an empty intent still goes home, so the activity decides from the
        // permission state, not from the result data.
        shadowOf(activity).receiveResult(settings.intent, 0, new Intent());
        assertEquals(ActivityHomeMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notNowLeaves() {
        PermissionAccess_Activity activity = Robolectric.buildActivity(PermissionAccess_Activity.class).setup().get();
        // Not now only finishes the screen; the test checks no permission request here.
        activity.findViewById(R.id.not_now).performClick();
        assertTrue(activity.isFinishing());
    }
}
