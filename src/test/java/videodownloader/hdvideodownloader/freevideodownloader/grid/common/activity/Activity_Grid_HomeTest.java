/*
 * Checks the grid hub's photo flow: with storage permissions granted, tapping the grid tile starts
 * an ACTION_PICK on external images, and the content Uri picked there is passed on to ActivityGrid
 * as the "imageUri" string extra.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;

@RunWith(RobolectricTestRunner.class)
public class Activity_Grid_HomeTest {

    @Test
    public void gridTileAsksForAPhotoAndOpensTheGridSplitWithIt() {
        // Granted before the screen is built, so the tap goes to the picker rather than to a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Grid_Home hub = Robolectric.buildActivity(Activity_Grid_Home.class).setup().get();

        hub.findViewById(R.id.lytGridMaker).performClick();
        // Idling runs any click work the hub posts before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // A media-store style content Uri; the hub hands it on as its string form, which the last
        // assertion compares.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent grid = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityGrid.class.getName(), grid.getComponent().getClassName());
        assertEquals(photo.toString(), grid.getStringExtra("imageUri"));
    }
}
