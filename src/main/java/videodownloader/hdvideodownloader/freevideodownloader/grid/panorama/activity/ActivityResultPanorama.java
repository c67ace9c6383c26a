/*
 * Shows the slices produced by the panorama screen in a grid and saves them to the gallery.
 * onCreate reads ContentUriProvider.sliceUris and columns. If the list is null it shows a message
 * and closes; otherwise it lays out one grid column per slice column. saveImageClick first runs
 * SaveImagesTask, which decodes each slice URI off the main thread and writes it to the gallery as
 * JPEG. On success the task sets savedToGallery and swaps the button icon, after which the same
 * click launches Instagram. The task reaches the activity only through a weak reference, and its
 * UI work is skipped once that reference is cleared.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ListIterator;

import app.image.BitmapUtils;
import app.panorama.clicklisteners.PanoramaResultBackClick;
import app.slice.SliceAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ActivityResultPanorama extends AppCompatActivity {
    /**
     * Hidden at the start and shown only after the grid has its adapter. It stays hidden when the
     * slice list is missing and the screen closes.
     */
    public LinearLayout contentLayout;
    /**
     * Set only after a fully successful save and never reset, so later clicks stop saving again.
     */
    public boolean savedToGallery = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // clear FLAG_TRANSLUCENT_STATUS
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_panoramaresultdownload);
        // Installs a VM policy built with no detections, replacing whatever VM policy was active
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();

        }
        findViewById(R.id.back).setOnClickListener(new PanoramaResultBackClick(this));
        this.contentLayout = (LinearLayout) findViewById(R.id.layout);
        this.contentLayout.setVisibility(View.GONE);
        if (ContentUriProvider.sliceUris == null) {
            Toast.makeText(this, "Failed to load your sliced photos, please try again", Toast.LENGTH_LONG).show();
            finish();
            // The return stops onCreate from building the grid from a null list.
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ContentUriProvider.columns);

        String sb2 = sb.toString();
        Bundle bundle2 = new Bundle();
        try {

            bundle2.putString("Slides", sb2);
        } catch (Exception unused) {
        }
        GridView gridView = (GridView) findViewById(R.id.pano_grid_view);
        gridView.setAdapter(new SliceAdapter(this, ContentUriProvider.sliceUris));
        // With columns 3 as set by the panorama screen, three slices fill exactly one row.
        gridView.setNumColumns(ContentUriProvider.columns);
        getSharedPreferences("GRID_4_INSTA", 0).getBoolean("HAS_ADS_HIDE", false);
        this.contentLayout.setVisibility(View.VISIBLE);
    }

    public void saveImageClick(View view) {
        // once the photos are saved, the button opens Instagram instead
        if (this.savedToGallery) {
            // Returns null when no launchable Instagram package is installed; that case falls
            // through to the toast below.
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (launchIntentForPackage != null) {
                // Starts Instagram in its own task rather than on top of this one.
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntentForPackage);
                return;
            }
            Toast.makeText(this, "Instagram is not installed on this device.", Toast.LENGTH_LONG).show();
            return;
        }
        // The empty argument array is ignored by doInBackground.
        new SaveImagesTask(this).execute(new String[0]);
    }

    /**
     * An inner, non-static class, so it can set savedToGallery and find views of the enclosing
     * activity; saveImageClick passes that activity as the context.
     */
    public class SaveImagesTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<Context> contextRef;
        public ProgressDialog progressDialog;

        public SaveImagesTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            WeakReference<Context> weakReference = this.contextRef;
            // The dialog is created only while the context is alive. Otherwise progressDialog
            // stays null, and onPostExecute checks for that.
            if (weakReference != null && weakReference.get() != null) {
                this.progressDialog = new ProgressDialog(this.contextRef.get());
                this.progressDialog.setMessage("Slicing Panorama...");
                // Style 0 is the spinner style.
                this.progressDialog.setProgressStyle(0);
                this.progressDialog.setIndeterminate(false);
                this.progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            try {
                // One timestamp is shared by every slice saved in this run; only the index
                // changes.
                long currentTimeMillis = System.currentTimeMillis();
                ListIterator<Uri> listIterator = ContentUriProvider.sliceUris.listIterator();
                int i = 0;
                while (listIterator.hasNext()) {
                    WeakReference<Context> weakReference = this.contextRef;
                    if (!(weakReference == null || weakReference.get() == null)) {
                        // For three slices, i is 0, 1 and 2 in list order. i advances only after a
                        // slice has been decoded and saved.
                        BitmapUtils.saveBitmapToGallery(this.contextRef.get(), Bitmap.CompressFormat.JPEG, MediaStore.Images.Media.getBitmap(this.contextRef.get().getContentResolver(), listIterator.next()), i, 1, currentTimeMillis);
                        i++;
                    } else {
                        // The context is gone: stop, as nothing more can be saved.
                        break;
                    }
                }
                return Boolean.TRUE;
            } catch (IOException e2) {
                e2.printStackTrace();
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            WeakReference<Context> weakReference = this.contextRef;
            // All dialog and UI work is skipped once the context has been cleared.
            if (weakReference != null && weakReference.get() != null) {
                ProgressDialog progressDialog2 = this.progressDialog;
                if (progressDialog2 != null && progressDialog2.isShowing()) {
                    this.progressDialog.dismiss();
                }
                if (bool.booleanValue()) {
                    // From here on, saveImageClick opens Instagram instead of saving.
                    ActivityResultPanorama.this.savedToGallery = true;
                    ((ImageView) ActivityResultPanorama.this.findViewById(R.id.imgAction)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(ActivityResultPanorama.this, R.drawable.ic_instagram_logo));
                    Toast.makeText(this.contextRef.get(), "Photos saved successfully.", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this.contextRef.get(), "Failed to save photos.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen, and returning true marks the event as handled.
        finish();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through the normal back handling before the default up behaviour.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
