/*
 * Loads one image into a CropImageView and slices it into a grid. onCreate resolves the "imageUri"
 * extra, submits a LoadImageTask to the view's executor, sets a 3:3 crop ratio and publishes 3
 * columns and 3 rows through ContentUriProvider. makeGrids shows a blocking progress dialog and
 * submits a CropTask. Its resultListener stores the slice URIs in ContentUriProvider.sliceUris,
 * which ActivityResultGrid or ActivityPreviewGrid read next, so the list must be stored before
 * either screen starts.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.grid.clicklisteners.GridBackClick;
import app.grid.clicklisteners.GridRotateLeftClick;
import app.grid.clicklisteners.GridRotateRightClick;
import app.grid.clicklisteners.GridToggleClick;
import app.grid.cropsize.CropSizeAdapter;

import app.crop.CropTask;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.LoadImageTask;
import app.crop.callback.CompletionListener;
import app.crop.callback.ResultListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public class ActivityGrid extends AppCompatActivity {

    /**
     * Chooses the next screen after slicing: true opens ActivityResultGrid, false opens
     * ActivityPreviewGrid. Each makeGrids call sets it.
     */
    public boolean showResult = true;
    public CropImageView cropImageView;
    public ProgressDialog progressDialog;
    /**
     * Callbacks for CropTask. onResult publishes the list even when it is null, so a later screen
     * sees the failure too, and it starts the next screen only for a non-null list.
     */
    public final ResultListener resultListener = new ResultListener() {
        @Override
        public void onResult(ArrayList<Uri> sliceUris) {
            ContentUriProvider.sliceUris = sliceUris;
            // Skips the cancel when the dialog is gone or the activity is finishing, so no
            // dismissed window is touched.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                progressDialog.cancel();
            }
            if (ContentUriProvider.sliceUris == null) {
                Toast.makeText(ActivityGrid.this, "Opps! Something went wrong! Please try again later.", Toast.LENGTH_LONG).show();
            } else {
                startActivity(new Intent(ActivityGrid.this, showResult ? ActivityResultGrid.class : ActivityPreviewGrid.class));
            }
        }

        @Override
        public void onError(Throwable e) {
            // Assumes makeGrids has already created progressDialog.
            progressDialog.cancel();
            Toast.makeText(ActivityGrid.this, "Opps! Something went wrong! Please try again later.", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Callbacks for the first LoadImageTask: success needs no action, and a failed load only shows
     * a toast and leaves the screen open.
     */
    public final CompletionListener completionListener = new CompletionListener() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(ActivityGrid.this, "We didn't get your beautiful pic. Please try to select from different source", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Null until onCreate resolves the intent extra; makeGrids hands this same URI to CropTask.
     */
    public Uri imageUri = null;

    /**
     * Must run after onCreate has set cropImageView and imageUri. The dialog cannot be dismissed
     * by the user and stays up until resultListener cancels it.
     */
    public final void makeGrids(boolean showResult) {
        this.showResult = showResult;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait while we make grids...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // slices the image on the crop view's executor
        cropImageView.rowIndex = 0;
        // Both indexes are reset to 0 before every submission, so each new CropTask starts from
        // the same state whatever earlier runs left.
        cropImageView.columnIndex = 0;
        cropImageView.executor.submit(new CropTask(cropImageView, imageUri, resultListener));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(lp);
        getWindow().setStatusBarColor(0x00000000);
        setContentView(R.layout.activity_gridshow);
        try {
            new Bundle().putString("Main_Click", "Grid");
        } catch (Exception unused) {
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new GridBackClick(this));
        findViewById(R.id.rotateleft).setOnClickListener(new GridRotateLeftClick(this));
        findViewById(R.id.rotateright).setOnClickListener(new GridRotateRightClick(this));
        findViewById(R.id.save).setOnClickListener(new GridToggleClick(this));

        RecyclerView recyclerView = findViewById(R.id.rcCropList);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the crop-size options scroll
        // sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new CropSizeAdapter(this, true));
        cropImageView = findViewById(R.id.cropImageView);
        // The flag decides how the extra is read: as a URI string, which Activity_Grid_Home sends
        // after setting the flag, or as a raw file path wrapped with Uri.fromFile.
        if (MyApplication.isAdShown) {
            imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        } else {
            imageUri = Uri.fromFile(new File(getIntent().getStringExtra("imageUri")));
        }
        // loads the image on the crop view's executor
        cropImageView.setInitialFrameScale(0.0F);
        // Loading runs on the crop view's executor, so onCreate returns before the bitmap appears;
        // the initial frame scale is set before the task is submitted.
        cropImageView.executor.submit(new LoadImageTask(cropImageView, imageUri, null, false, completionListener));
        // The 3:3 ratio matches the 3 by 3 grid stored just below; ContentUriProvider.columns also
        // sets the column count of both later grid screens.
        cropImageView.setCustomRatio(3, 3, 350);

        ContentUriProvider.columns = 3;
        ContentUriProvider.rows = 3;

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * View-signature handler that slices with showResult set to false, so a successful result
     * opens ActivityPreviewGrid.
     */
    public void preview(View view) {
        makeGrids(false);
    }

}
