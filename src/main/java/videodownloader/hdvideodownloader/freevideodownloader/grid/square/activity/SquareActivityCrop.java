/*
 * Hosts a crop screen for an image file whose path arrives in the "image_uri" extra. onCreate sets
 * up an edge-to-edge window with a transparent status bar, a horizontal row of ratio buttons from
 * CropRatioAdapter, and a CropImageView in free mode. It then asks the media scanner about the
 * file and hands the result to CropScanListener. setCropRatio maps a button index to a crop mode,
 * and showProgress manages one LoadingDialog reused across these steps.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.editor.adapter.CropRatioAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.listener.CropBackClickListener;
import app.ui.listener.CropScanListener;
import app.ui.listener.CropStartClickListener;
import photo.editor.core.tools.square.dialog.ToastHelper;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class SquareActivityCrop extends AppCompatActivity {
    public CropImageView cropView;
    public File imageFile;
    public LoadingDialog loadingDialog;
    public final String tag = getClass().getSimpleName();
    /**
     * Same value as Activity.RESULT_CANCELED; onBackPressed uses it.
     */
    public static final int RESULT_CANCELED = 0;
    public String imageUri;

    public final ToastHelper errorNotifier = new ToastHelper();

    /**
     * Maps a ratio index to a crop mode: 0 free, 1 fit image, 2 square, 3 4:3, 4 custom 3:2, 5
     * 16:9, 6 3:4, 7 2:3, 8 9:16, 9 custom 4:5. For example, index 7 calls setCustomRatio(2, 3).
     * Any other index leaves the mode unchanged, and an exception from the crop view is swallowed.
     */
    public void setCropRatio(int cropType) {

        if (cropType == 0) {
            try {
                cropView.setCropMode(CropImageView.CropMode.FREE);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 1) {
            try {
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 2) {
            try {
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 3) {
            try {
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 4) {
            try {
                cropView.setCustomRatio(3, 2);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 5) {
            try {
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 6) {
            try {
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 7) {
            try {
                cropView.setCustomRatio(2, 3);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 8) {
            try {
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            } catch (Exception ex) {
                return;
            }
        }
        if (cropType == 9) {
            try {
                cropView.setCustomRatio(4, 5);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Lazy LoadingDialog: created on the first show, then recolored and run again on each show,
     * and dismissed only if it exists; errors are ignored.
     */
    public final void showProgress(boolean show) {

        try {
            if (show) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                int color = Color.parseColor("#4b2bd1");
                loadingDialog.progressWheel.setBarColor(color);
                loadingDialog.run();

            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Lays content out behind the status bar while keeping the insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // XOR with all ones is a bitwise NOT, so this clears only FLAG_TRANSLUCENT_STATUS and
        // keeps the other flags; setStatusBarColor(0) then makes the bar fully transparent.
        attributes.flags &= (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS ^ 0xFFFFFFFF);
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(0);

        setContentView(R.layout.activity_square_crop);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.back).setOnClickListener(new CropBackClickListener(this));
        findViewById(R.id.save).setOnClickListener(new CropStartClickListener(this));


        RecyclerView button_list = (RecyclerView) findViewById(R.id.rcList);
        button_list.setLayoutManager(new LinearLayoutManager(this, 0, false));
        button_list.setHasFixedSize(true);
        // Horizontal row (orientation 0) of ratio buttons from CropRatioAdapter.
        button_list.setAdapter(new CropRatioAdapter(this));

        // finish() does not end onCreate. Without the extra, imageUri stays null and the code
        // below still runs; new File(null) then throws a NullPointerException, which the catch
        // turns into the load-failure message.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("image_uri")) {
            finish();
        } else {
            imageUri = getIntent().getExtras().getString("image_uri");
        }


        cropView = (CropImageView) findViewById(R.id.cropImageView);
        // Starts in free mode, the same mode as setCropRatio index 0; handles always show, and
        // guides show only while touching.
        cropView.setCropMode(CropImageView.CropMode.FREE);
        cropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);

        try {
            showProgress(true);
            // The extra is used as a file-system path, and only an existing regular file is
            // scanned.
            File file = new File(imageUri);
            if (file.isFile()) {
                // The progress dialog stays up during the scan; CropScanListener receives the
                // scanned path and URI when it finishes.
                MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new CropScanListener(this));
            } else {
                showProgress(false);
                errorNotifier.showMessage(this, getString(R.string.Fail_to_load_image));
            }
        } catch (Exception e) {
            showProgress(false);
            errorNotifier.showMessage(this, getString(R.string.Fail_to_load_image));
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning activity result here only hides the progress dialog.
        showProgress(false);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED before the default back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }


}
