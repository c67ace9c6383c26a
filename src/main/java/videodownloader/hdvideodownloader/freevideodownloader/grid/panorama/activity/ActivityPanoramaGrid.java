/*
 * Runs the screen where a photo is framed for a three-part panorama. It reads the image location
 * from the launching intent and loads the image into the crop view on that view's executor. It
 * fixes a 3:1 crop frame and records a 3-column by 1-row grid in ContentUriProvider's static
 * fields. When a slice result arrives through sliceCallback, the URI list goes into
 * ContentUriProvider.sliceUris, ActivityResultPanorama is started with an intent that carries no
 * extras, and this screen closes. The shared static fields are how the result screen learns the
 * slices and the column count, so they must be set before it starts.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.Objects;

import app.grid.cropsize.CropSizeAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.LoadImageTask;
import app.crop.callback.CompletionListener;
import app.crop.callback.ResultListener;
import app.panorama.clicklisteners.PanoramaBackClick;
import app.panorama.clicklisteners.PanoramaMakeClick;
import app.panorama.clicklisteners.PanoramaRotateLeftClick;
import app.panorama.clicklisteners.PanoramaRotateRightClick;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public class ActivityPanoramaGrid extends AppCompatActivity {
    public CropImageView cropImageView;
    public Uri imageUri;
    public ProgressDialog progressDialog;
    /**
     * Handles the slicing result. A null list is treated like an error, and otherwise the list is
     * published before the result screen starts. progressDialog is cancelled on every path, so it
     * must be non-null whenever either method runs, or the cancel call throws a
     * NullPointerException.
     */
    public final ResultListener sliceCallback = new ResultListener() {
        @Override
        public void onResult(ArrayList<Uri> arrayList) {
            // Assigned before the null check, so a failed slice also clears any list left from an
            // earlier run.
            ContentUriProvider.sliceUris = arrayList;
            ActivityPanoramaGrid.this.progressDialog.cancel();
            if (ContentUriProvider.sliceUris == null) {
                Toast.makeText(ActivityPanoramaGrid.this, "Failed to slice your photo, please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            ActivityPanoramaGrid.this.startActivity(new Intent(ActivityPanoramaGrid.this, ActivityResultPanorama.class));
            // Finishing here means pressing back on the result screen does not return to this
            // editor.
            ActivityPanoramaGrid.this.finish();
        }

        @Override
        public void onError(Throwable th) {
            ActivityPanoramaGrid.this.progressDialog.cancel();
            Toast.makeText(ActivityPanoramaGrid.this, "Failed to slice your photo, please try again.", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Only load failures are reported; a completed load needs no action here.
     */
    public final CompletionListener loadCallback = new CompletionListener() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable th) {
            Toast.makeText(ActivityPanoramaGrid.this, "Failed to load the photo", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lays the content out behind the status bar. The translucent flag is then cleared so that
        // setStatusBarColor can take effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // clear FLAG_TRANSLUCENT_STATUS
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_panormaimage);
         Bundle bundle2 = new Bundle();
        try {

            bundle2.putString("Main_Click", "Panorama");
        } catch (Exception unused) {
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new PanoramaBackClick(this));

        findViewById(R.id.rotateleft).setOnClickListener(new PanoramaRotateLeftClick(this));
        findViewById(R.id.rotateright).setOnClickListener(new PanoramaRotateRightClick(this));
        findViewById(R.id.save).setOnClickListener(new PanoramaMakeClick(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcCropList);
        // Orientation 0 is horizontal, not reversed, so the crop sizes scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new CropSizeAdapter(this, false));
        this.cropImageView = (CropImageView) findViewById(R.id.panoImageView);
        // the extra holds either a URI string or a plain file path
        if (MyApplication.isAdShown) {
            // Both branches need the "imageUri" extra to be present: Uri.parse and new File both
            // throw on a null string. When the flag is false, the text is always treated as a file
            // path.
            this.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        } else {
            this.imageUri = Uri.fromFile(new File(getIntent().getStringExtra("imageUri")));
        }
        CropImageView cropImageView2 = this.cropImageView;
        Uri uri = this.imageUri;
        // Throws at once if the layout has no view with id panoImageView, instead of failing later
        // inside the load.
        Objects.requireNonNull(cropImageView2);
        CompletionListener completionListener = this.loadCallback;
        cropImageView2.setInitialFrameScale(0.0f);
        // The load runs asynchronously, so onCreate continues before the image is shown. A failure
        // is reported only through loadCallback.
        cropImageView2.executor.submit(new LoadImageTask(cropImageView2, uri, null, false, completionListener));
        // Sets the crop frame to a 3:1 width-to-height ratio.
        this.cropImageView.setCustomRatio(3, 1, 350);
        // These match the 3:1 frame set above. The result screen uses columns as its grid's column
        // count, so it shows the slices in 3 columns.
        ContentUriProvider.columns = 3;
        ContentUriProvider.rows = 1;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen before delegating to the default up handling.
        finish();
        return super.onSupportNavigateUp();
    }
}
