/*
 * Displays the slice URIs from ContentUriProvider in a grid and can write them all to the gallery.
 * onCreate builds a SliceAdapter over the shared list with ContentUriProvider.columns columns, and
 * onResume passes the adapter the postedSlices list before each refresh. saveImageClick asks for
 * confirmation, with its positive button wired to ResultRetryClick; SaveImagesTask decodes each
 * URI and saves it through BitmapUtils off the main thread. onDestroy empties the folder returned
 * by BitmapUtils.getTempGridsPath().
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.grid.clicklisteners.ResultBackClick;
import app.grid.clicklisteners.ResultDialogCancel;
import app.grid.clicklisteners.ResultRetryClick;
import app.slice.SliceAdapter;

import app.image.BitmapUtils;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ActivityResultGrid extends AppCompatActivity {
    /**
     * Passed as the fifth argument to every saveBitmapToGallery call in SaveImagesTask.
     */
    public static final int DEFAULT_VALUE = 0;
    public SliceAdapter adapter;
    public LinearLayout layout;
    /**
     * Shared by reference with the adapter in onResume, so later changes to this list show up at
     * the next refresh.
     */
    public final List<Integer> postedSlices = new ArrayList<>();


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(lp);
        getWindow().setStatusBarColor(0x00000000);
        setContentView(R.layout.activity_gridresultdownload);
        layout = findViewById(R.id.layout);
        // Hidden while setup runs and shown again only once the grid is wired; an early finish()
        // leaves it hidden.
        this.layout.setVisibility(View.GONE);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new ResultBackClick(this));
        // Covers a missing hand-off from ActivityGrid, for example after a failed crop.
        if (ContentUriProvider.sliceUris == null) {
            Toast.makeText(this, "Failed to load your sliced photos, please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Builds a label such as "3X3" from the shared column and row counts.
        String crop = ContentUriProvider.columns + "X" + ContentUriProvider.rows;
        try {
            new Bundle().putString("Dimension", crop);
        } catch (Exception unused) {
        }
        adapter = new SliceAdapter(this, ContentUriProvider.sliceUris);
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(ContentUriProvider.columns);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.smoothScrollToPosition(ContentUriProvider.sliceUris.size() - 1);
        getSharedPreferences("GRID_4_INSTA", MODE_PRIVATE).getBoolean("HAS_ADS_HIDE", false);
        this.layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // Deletes the entries of the temporary grids directory when the screen is destroyed. A
        // non-empty subfolder is left in place, and any exception is printed while teardown
        // continues.
        try {
            File file = new File(BitmapUtils.getTempGridsPath());
            if (file.isDirectory()) {
                for (String filename : file.list()) {
                    new File(file, filename).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy runs after the cleanup whether or not the cleanup succeeded.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null when onCreate finished early, and in that case the refresh is
        // skipped.
        if (adapter != null) {
            adapter.postedSlices = this.postedSlices;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the Back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * View-signature handler. "Yes" goes to ResultRetryClick and "No" to the shared
     * ResultDialogCancel instance, and a tap outside the dialog dismisses it because the dialog is
     * cancelable.
     */
    public void saveImageClick(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure want to save all the photos to the gallery?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", new ResultRetryClick(this));
        alertDialogBuilder.setNegativeButton("No", ResultDialogCancel.INSTANCE);
        alertDialogBuilder.create().show();
    }

    /**
     * Saves every slice to the gallery in the background. It holds the context weakly so a
     * destroyed activity can be collected, and each step checks the reference again. Being an
     * inner class, it can call findViewById on the enclosing activity in onPostExecute.
     */
    public class SaveImagesTask extends AsyncTask<String, Void, Boolean> {
        public final WeakReference<Context> contextRef;

        public ProgressDialog progressDialog;

        public SaveImagesTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // No dialog is created when the context is already gone, so onPostExecute must check
            // progressDialog for null.
            if (contextRef != null && contextRef.get() != null) {
                progressDialog = new ProgressDialog(contextRef.get());
                progressDialog.setMessage("Making Grids...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(String... strings) {
            try {
                // One timestamp for the whole batch, passed to every save of this run.
                long currentTimeMillis = System.currentTimeMillis();
                ListIterator<Uri> iterator = ContentUriProvider.sliceUris.listIterator();
                // The index counts down while the iterator walks forward: with 9 slices the first
                // URI is saved with 8 and the last with 0.
                int i = ContentUriProvider.sliceUris.size() - 1;
                while (iterator.hasNext()) {
                    if (contextRef != null && contextRef.get() != null) {
                        BitmapUtils.saveBitmapToGallery(contextRef.get(),
                                Bitmap.CompressFormat.JPEG,
                                MediaStore.Images.Media.getBitmap(contextRef.get().getContentResolver(), iterator.next()),
                                i,
                                ActivityResultGrid.DEFAULT_VALUE,
                                currentTimeMillis);
                    } else {
                        // A lost context ends the loop but still returns true; onPostExecute then
                        // shows nothing, because it finds the context gone as well.
                        return true;
                    }
                    i--;
                }
                return true;
            } catch (IOException e) {
                // An IOException from decoding or saving any slice stops the remaining saves and
                // reports false.
                e.printStackTrace();
                return false;
            }
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Skips all UI work when the context has been collected.
            if (contextRef != null && contextRef.get() != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (success) {
                    // On success, imgAction in the enclosing activity's layout is hidden before
                    // the toast is shown.
                    findViewById(R.id.imgAction).setVisibility(View.GONE);
                    Toast.makeText(contextRef.get(), "Photos saved successfully.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(contextRef.get(), "Failed to save photos.", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

}
