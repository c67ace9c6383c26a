/*
 * Shows the saved image whose path arrives as the "result" extra and offers share, set-as and two
 * follow-up editors. onCreate evicts cached copies of the file, displays it, keeps that path in
 * imagePath and resets the "squareCropUsed" flag in the "GRID_4_INSTA" preferences. Share and
 * set-as set that flag to true, while the grid and panorama buttons set it false and start their
 * activities with the same path. Set-as shows the LoadingDialog and runs a media scan whose result
 * goes to SavedImageScanListener.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import app.util.AppUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import app.ui.dialog.LoadingDialog;
import app.ui.listener.SavedBackClickListener;
import app.ui.listener.SavedImageScanListener;
import photo.editor.core.tools.square.dialog.ToastHelper;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;

public class ActivitySavedSuccessfully extends AppCompatActivity {
    /**
     * Simple name of this class
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Shows toast messages
     */
    public final ToastHelper toaster = new ToastHelper();
    public String imagePath;
    public LoadingDialog loadingDialog;
    public LinearLayout contentLayout;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_savegridimage);

        contentLayout = findViewById(R.id.layout);
        // Content stays hidden until setup is done and is shown at the end of onCreate.
        contentLayout.setVisibility(View.GONE);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        findViewById(R.id.back).setOnClickListener(new SavedBackClickListener(this));

        // getExtras is not null-checked, so opening this screen without extras throws here.
        String resultPath = getIntent().getExtras().getString("result");
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
        }

        try {
            MemoryCacheUtils.removeFromCache("file://" + resultPath, imageLoader.getMemoryCache());
            DiskCacheUtils.removeFromCache("file://" + resultPath, imageLoader.getDiskCache());
            imageLoader.displayImage("file://" + resultPath, (ImageView) findViewById(R.id.crop_photo));
            // Only set when nothing above threw; otherwise imagePath stays null.
            imagePath = resultPath;
        } catch (Exception ignore) {
        }

        if (MyApplication.isAdShown) {
            // INVISIBLE hides the extra block but keeps its space in the layout.
            findViewById(R.id.lytExtraMod).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.lytExtraMod).setVisibility(View.VISIBLE);
        }

        // Cleared each time the screen opens; the share and set-as buttons set it back to true.
        AppUtils.putBoolean(this, "GRID_4_INSTA", "squareCropUsed", false);

        SharedPreferences prefs = getSharedPreferences("GRID_4_INSTA", MODE_PRIVATE);
        prefs.getBoolean("HAS_ADS_HIDE", false);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled as back.
        onBackPressed();
        return true;
    }

    public void buttonClick(View view) {
        Intent intent;
        if (view.getId() == R.id.imgShare) {
            // Sharing needs MyApplication.outputFolder to be set; otherwise the tap does nothing.
            if (MyApplication.outputFolder != null) {
                try {
                    // Dismisses any dialog still open from an earlier set-as before sharing
                    // starts.
                    showProgress(false);
                    AppUtils.putBoolean(this, "GRID_4_INSTA", "squareCropUsed", true);
                    MyApplication.outputFolder.getAbsolutePath();
                    AppUtils.shareResult(this);
                } catch (Exception ignore) {
                }
            }
        } else if (view.getId() == R.id.imgSetAs) {
            showProgress(true);
            AppUtils.putBoolean(this, "GRID_4_INSTA", "squareCropUsed", true);
            String path = imagePath;
            try {
                // A null imagePath makes the File constructor throw NullPointerException, which
                // lands in the catch below with the failure toast.
                File file = new File(path);
                // When the path is not a regular file no scan is started and the dialog is
                // dismissed.
                if (file.isFile()) {
                    MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new SavedImageScanListener(this));
                } else {
                    showProgress(false);
                }
            } catch (Exception e) {
                showProgress(false);
                toaster.show(this, getString(R.string.Fail_to_load_image));
            }
        } else if (view.getId() == R.id.imgGrid) {
            AppUtils.putBoolean(this, "GRID_4_INSTA", "squareCropUsed", false);
            intent = new Intent(this, ActivityGrid.class);
            // The key is "imageUri", but the value is the plain file path, which the grid reads
            // as a path only while isAdShown is false.
            MyApplication.isAdShown = false;
            intent.putExtra("imageUri", imagePath);
            startActivity(intent);
        } else if (view.getId() == R.id.imgPanorama) {
            AppUtils.putBoolean(this, "GRID_4_INSTA", "squareCropUsed", false);
            intent = new Intent(this, ActivityPanoramaGrid.class);
            // Same hand-off as the grid button: isAdShown is reset and the plain path goes under
            // the "imageUri" key.
            MyApplication.isAdShown = false;
            intent.putExtra("imageUri", imagePath);
            startActivity(intent);
        }
    }

    /**
     * Show and hide progress dialog while loading
     *
     * @param val true indicates show dialog else indicates hide dialog
     */
    public final void showProgress(boolean val) {
        // The dialog is created on first show and reused; hiding before any show does nothing, and
        // errors are ignored.
        try {
            if (val) {
                if (loadingDialog == null)
                    loadingDialog = new LoadingDialog(this);
                loadingDialog.progressWheel.setBarColor(Color.parseColor("#4b2bd1"));
                loadingDialog.run();
            } else {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
