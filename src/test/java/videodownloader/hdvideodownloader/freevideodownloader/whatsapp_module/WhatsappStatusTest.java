/*
 * Exercises the WhatsApp status screens end to end under Robolectric: setUp writes three status
 * files into shared storage and registers the external-storage documents provider, so the tree URI
 * the app is granted resolves to real files. The tests then grant the folder through the picker,
 * list and filter the statuses, save and share one, list and delete saved copies, and page through
 * the viewer. The adapters' item lists are static and are filled by work the tests must wait for.
 * So each test polls them with waitFor, which also drains the main looper, and lays a list out
 * before it reaches a row.
 */
package videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import app.home.listeners.MoreFragment;
import app.whatsapp.status.MediaItem;
import app.whatsapp.status.SavedMediaAdapter;
import app.whatsapp.status.WhatsappPicturesAdapter;
import host.ExternalStorageDocumentsProvider;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {

    /**
     * Empties the shared file-provider roots before each test so none carry over from the test
     * before; JUnit 4 sets no order between this and setUp, so neither may rely on the other.
     */
    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }
    /**
     * Document-tree URI of the same .Statuses folder that setUp fills, on the primary volume;
     * openStatuses stores it as the app's grant, and the picker test hands it back as the chosen
     * folder.
     */
    private static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
    private Context context;
    /**
     * Folder where the screens write saved copies; setUp only names it, so tests that pre-fill it
     * create it first.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // WhatsApp's statuses: two photos and a video in its media folder
        File statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Contents come from StubServer's fixtures, so the save checks can compare a copy's bytes
        // with its source.
        Files.write(new File(statuses, "a.jpg").toPath(), StubServer.data("social/photo1.jpg"));
        Files.write(new File(statuses, "b.jpg").toPath(), StubServer.data("social/photo2.jpg"));
        Files.write(new File(statuses, "c.mp4").toPath(), StubServer.data("social/clip.mp4"));
        saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader");
        // The host's documents provider, as Android has it
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageDocumentsProvider.AUTHORITY;
        info.name = ExternalStorageDocumentsProvider.class.getName();
        info.packageName = "com.android.externalstorage";
        // The provider is created with this info so it knows its authority, registered with the
        // package manager so the content resolver finds it, and given the documents-provider
        // intent filter, by which Android tells a documents provider from a plain one.
        Robolectric.buildContentProvider(ExternalStorageDocumentsProvider.class).create(info);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, about five seconds in all; idling the main looper on
        // each pass runs the callbacks that other threads have posted, without which the lists
        // would never fill.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so that a timeout fails; the latest toast text goes
        // into the message to help show what the screen reported.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView creates no view holders and the
        // lookup returns null; only holders laid out within this 1080 by 1920 area can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private Activity_Whatsapp_Status openStatuses() throws InterruptedException {
        // Written with commit, which is synchronous, so the grant is in place before the screen is
        // built.
        context.getSharedPreferences("whatsapp_pref", 0).edit().putString("whatsapp", TREE.toString()).commit();
        Activity_Whatsapp_Status activity = Robolectric.buildActivity(Activity_Whatsapp_Status.class).setup().get();
        // The items list is static, so the size check alone could be met by items left over from
        // an earlier test; also requiring this screen's adapter ties the wait to the current run.
        waitFor(() -> activity.statusFragment.adapter != null && WhatsappPicturesAdapter.items.size() == 3);
        return activity;
    }

    /**
     * Finds a status by the end of its path because the tests do not rely on the listing order; a
     * missing name fails with that name as the message.
     */
    private static int indexOf(String name) {
        for (int i = 0; i < WhatsappPicturesAdapter.items.size(); i++) {
            if (WhatsappPicturesAdapter.items.get(i).path.endsWith(name)) return i;
        }
        throw new AssertionError(name);
    }

    @Test
    public void folderGrantKeepsTheTreeAndOpensTheStatuses() {
        // the device's shared storage, as the host lists it
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // MoreFragment is hosted in a bare AppCompatActivity so that the picker intent can be read
        // from that activity's shadow and the result fed back to it.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreFragment more = new MoreFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        more.getView().findViewById(R.id.whatsapp).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Only the low 16 bits are compared, so any bits added above them do not affect the check.
        assertEquals(1011, picker.requestCode & 0xffff);

        // Fed back as the picker's answer: the tree URI with the read and persistable grant flags,
        // which the app needs in order to take a lasting permission on it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TREE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        // After the result the app must have stored the URI, set its permission flag, taken a
        // persisted grant on the tree and started the status screen; the grant is read as the
        // first persisted permission.
        assertEquals(TREE.toString(), context.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", ""));
        assertTrue(context.getSharedPreferences("permission", 0).getBoolean("check_permission", false));
        assertEquals(TREE, context.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(Activity_Whatsapp_Status.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusesAreListedFilteredSavedOnceAndShared() throws Exception {
        Activity_Whatsapp_Status activity = openStatuses();
        // Filter positions: 1 must leave the two .jpg statuses, 2 only c.mp4, and 0 all three
        // again; each change is awaited with waitFor rather than checked at once.
        activity.filterSpinner.setSelection(1);
        waitFor(() -> WhatsappPicturesAdapter.items.size() == 2);
        activity.filterSpinner.setSelection(2);
        waitFor(() -> WhatsappPicturesAdapter.items.size() == 1 && WhatsappPicturesAdapter.items.get(0).path.endsWith("c.mp4"));
        activity.filterSpinner.setSelection(0);
        waitFor(() -> WhatsappPicturesAdapter.items.size() == 3);

        // The row is looked up by name because the order is not fixed; its save button copies that
        // status into the saved folder.
        RecyclerView.ViewHolder row = row(activity.statusFragment.recyclerView, indexOf("a.jpg"));
        View save = row.itemView.findViewById(R.id.img_btn_download);
        save.performClick();
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        // The copy is expected under 2Fa.jpg, not a.jpg, and must hold the source file's exact
        // bytes.
        File copy = new File(saved, "2Fa.jpg");
        assertArrayEquals(StubServer.data("social/photo1.jpg"), Files.readAllBytes(copy.toPath()));
        // Saving the same status again must be refused with an "Exist" toast.
        save.performClick();
        assertEquals("Exist", ShadowToast.getTextOfLatestToast());

        row.itemView.findViewById(R.id.img_btn_share).performClick();
        // Sharing starts a chooser, and the SEND intent is read from its EXTRA_INTENT; only the
        // end of the stream URI is checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("2Fa.jpg"));
    }

    @Test
    public void savedTabListsTheSavedStatusesAndDeletes() throws Exception {
        // Two copies are written into the saved folder before the screen opens, so the saved tab
        // must find them on its first listing.
        saved.mkdirs();
        File one = new File(saved, "2Fa.jpg");
        File two = new File(saved, "2Fc.mp4");
        Files.write(one.toPath(), StubServer.data("social/photo1.jpg"));
        Files.write(two.toPath(), StubServer.data("social/clip.mp4"));
        Activity_Whatsapp_Status activity = openStatuses();
        activity.downloadTab.performClick();
        // mediaList is static as well; also waiting on the saved fragment's adapter stops a list
        // left by an earlier test from meeting the wait.
        waitFor(() -> activity.imageStatusFragment.adapter != null && SavedMediaAdapter.mediaList.size() == 2);

        // The saved listing order is not fixed, so the row for 2Fa.jpg is chosen from the first
        // entry's path; with two entries, it is the second one when the first does not match.
        int position = SavedMediaAdapter.mediaList.get(0).path.endsWith("2Fa.jpg") ? 0 : 1;
        // On a saved row the same img_btn_download view deletes: afterwards the file is gone, one
        // entry is left and a toast confirms it.
        row(activity.imageStatusFragment.recyclerView, position).itemView.findViewById(R.id.img_btn_download).performClick();
        assertFalse(one.exists());
        assertEquals(1, SavedMediaAdapter.mediaList.size());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerPagesDownloadsAndDeletesASavedStatusAfterAConfirm() throws Exception {
        Activity_Whatsapp_Status activity = openStatuses();
        int video = indexOf("c.mp4");
        // Robolectric records started activities without launching them, so the viewer is built
        // here from the recorded intent.
        row(activity.statusFragment.recyclerView, video).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        Activity_ViewWhatsappImage viewer = Robolectric.buildActivity(Activity_ViewWhatsappImage.class, open).setup().get();
        // The viewer pages over all three statuses and opens at the tapped one, shown as 2Fc.mp4;
        // paging to a.jpg must update the name.
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals("2Fc.mp4", viewer.nameText.getText().toString());
        viewer.viewPager.setCurrentItem(indexOf("a.jpg"));
        assertEquals("2Fa.jpg", viewer.nameText.getText().toString());
        // Downloading from the viewer writes the same copy as the list's save button and must then
        // show the delete control.
        viewer.downloadLayout.performClick();
        assertArrayEquals(StubServer.data("social/photo1.jpg"), Files.readAllBytes(new File(saved, "2Fa.jpg").toPath()));
        assertEquals(View.VISIBLE, viewer.deleteLayout.getVisibility());

        // the saved copy, opened from the saved tab, is deleted after a confirm
        activity.downloadTab.performClick();
        // The saved tab must list exactly one entry, the copy just made.
        waitFor(() -> activity.imageStatusFragment.adapter != null && SavedMediaAdapter.mediaList.size() == 1);
        row(activity.imageStatusFragment.recyclerView, 0).itemView.performClick();
        Activity_ViewWhatsappImage savedViewer = Robolectric.buildActivity(Activity_ViewWhatsappImage.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Delete asks first: the file must survive until the dialog's positive button is pressed,
        // and the deletion is checked only after the main looper is idled; the viewer must then be
        // finishing.
        savedViewer.deleteLayout.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(new File(saved, "2Fa.jpg").exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(saved, "2Fa.jpg").exists());
        assertTrue(savedViewer.isFinishing());
    }


    @Test
    public void aSavedFileWithAPercentInItsNameIsDeletedFromTheViewer() throws Exception {
        saved.mkdirs();
        // The saved name holds a literal %20, which URI decoding would turn into a space, so the
        // delete must use the name exactly as it is stored.
        File file = new File(saved, "photo%201.jpg");
        Files.write(file.toPath(), StubServer.data("social/photo1.jpg"));
        Activity_Whatsapp_Status activity = openStatuses();
        activity.downloadTab.performClick();
        waitFor(() -> activity.imageStatusFragment.adapter != null && SavedMediaAdapter.mediaList.size() == 1);
        row(activity.imageStatusFragment.recyclerView, 0).itemView.performClick();
        Activity_ViewWhatsappImage viewer = Robolectric.buildActivity(Activity_ViewWhatsappImage.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        viewer.deleteLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
    }
}
