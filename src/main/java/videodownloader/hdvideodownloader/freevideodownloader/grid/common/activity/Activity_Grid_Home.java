/*
 * Routes one image, picked from the gallery, taken with the camera or shared from another app,
 * into one of three editor screens. requestImage stores the chosen tool in
 * MyApplication.selectedIndex, gets storage permissions through Dexter and launches a gallery pick
 * with request code 11. onActivityResult accepts code 11 (gallery URI) or code 12 (the static
 * cameraUri), sets isCamera and calls openEditor, and onStart does the same for an incoming
 * ACTION_SEND image. openEditor reads selectedIndex to pick the target, so the index must be set
 * before the image arrives. onCreate also starts a Play in-app review request and reads a stored
 * open count.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.appcompat.app.AppCompatActivity;

import app.grid.listeners.AppSettingsClickListener;
import app.grid.listeners.BackClickListener;
import app.grid.listeners.DialogCancelClickListener;
import app.grid.listeners.GridTabOneClickListener;
import app.grid.listeners.GridTabTwoClickListener;
import app.grid.listeners.GridTabZeroClickListener;
import app.grid.listeners.PermissionErrorListener;
import app.grid.listeners.ReviewFlowListener;

import java.io.File;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class Activity_Grid_Home extends AppCompatActivity {

    /**
     * Fixed file URI for a camera capture, built once per process in the static block below; a
     * request-code-12 result opens exactly this URI, so the capture must be written to the same
     * path.
     */
    public static Uri cameraUri;
    /**
     * Read only by the square editor branch of openEditor; set to true after a code-12 result and
     * to false after a gallery pick.
     */
    public boolean isCamera;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;

    /**
     * Stays 0 unless the "AppOpen" preferences hold a "Times" value.
     */
    public int appOpenTimes = 0;

    static {
        // Runs once when the class loads, so every capture in the process shares one name under
        // the external storage root: the load-time millisecond clock followed by ".jpg".
        String path =
            Environment.getExternalStorageDirectory().getPath();
        cameraUri = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
    }

    /**
     * A null URI does nothing. Otherwise selectedIndex chooses the target: 0 opens ActivityGrid, 1
     * opens ActivityPanoramaGrid, 3 only shows a toast, and any other value (2 included) opens
     * ActivitySqMain with the isCamera flag as an extra.
     */
    public final void openEditor(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent;
        switch (MyApplication.selectedIndex) {
            case 0:
                // ActivityGrid reads this flag to decide whether "imageUri" is parsed as a URI
                // string or wrapped as a file path; the extra here is always uri.toString(), so
                // the flag must be true before the start.
                MyApplication.isAdShown = true;
                intent = new Intent(this, ActivityGrid.class);
                intent.putExtra("imageUri", uri.toString());
                break;
            case 1:
                MyApplication.isAdShown = true;
                intent = new Intent(this, ActivityPanoramaGrid.class);
                intent.putExtra("imageUri", uri.toString());
                break;
            // Switch labels match by value, not by position, so placing default before case 3
            // still sends index 3 to its own branch.
            default:
                intent = new Intent(this, ActivitySqMain.class);
                intent.putExtra("imageUri", uri.toString());
                intent.putExtra("isCamera", isCamera);
                break;
            case 3:
                Toast.makeText(this, "Under Working", Toast.LENGTH_LONG).show();
                return;
        }
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the content under a fully transparent status bar: the layout flags extend the
        // layout behind it, and clearing FLAG_TRANSLUCENT_STATUS removes the system scrim so the
        // 0x00000000 colour takes effect.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(lp);
        getWindow().setStatusBarColor(0x00000000);

        setContentView(R.layout.activity_start_grid);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.lytGridMaker).setOnClickListener(new GridTabZeroClickListener(this));
        findViewById(R.id.lytPanoramaCut).setOnClickListener(new GridTabOneClickListener(this));
        findViewById(R.id.lytSquareCrop).setOnClickListener(new GridTabTwoClickListener(this));

        // Falls back to the activity itself so ReviewManagerFactory gets a non-null context.
        Context applicationContext = getApplicationContext();
        if (applicationContext == null)
            applicationContext = this;
        reviewManager = ReviewManagerFactory.create(applicationContext);
        // The review flow is fetched asynchronously; its completion goes to the ReviewFlowListener
        // registered below.
        Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();

        // -1 stands for a missing "Times" key, so appOpenTimes is overwritten only when a value
        // was stored; the preferences are read a second time to fetch it.
        if (getSharedPreferences("AppOpen", 0)
            .getInt("Times", -1) != -1) {
            appOpenTimes = getSharedPreferences("AppOpen", 0)
                .getInt("Times", -1);
        }

        reviewInfoTask.addOnCompleteListener(new ReviewFlowListener(this));

    }

    /*
     * remembers the chosen tool, asks for storage permissions and opens the gallery picker
     * */
    public final void requestImage(int status) {
        // Stored before the permission check because openEditor reads it only later, after the
        // picker returns through onActivityResult.
        MyApplication.selectedIndex=status;

        Dexter.withContext(this)
            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    // Only a full grant launches the picker, with request code 11, the code
                    // onActivityResult treats as a gallery result. A denial that is not permanent
                    // shows nothing, and the user must tap again.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        startActivityForResult(
                            new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            11
                        );
                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        // A permanently denied permission cannot be requested at runtime again, so
                        // a non-cancelable dialog anchored to the bottom offers two actions, wired
                        // to DialogCancelClickListener and AppSettingsClickListener.
                        final Dialog dialog = new Dialog(Activity_Grid_Home.this);
                        dialog.setContentView(R.layout.dialog_common);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                        dialog.setCancelable(false);

                        dialog.findViewById(R.id.tvCancel).setOnClickListener(new DialogCancelClickListener(dialog));

                        dialog.findViewById(R.id.tvSubmit).setOnClickListener(new AppSettingsClickListener(Activity_Grid_Home.this, dialog));

                        dialog.show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Continues straight to the system prompt without showing any rationale first.
                    permissionToken.continuePermissionRequest();
                }
            })
            .withErrorListener(new PermissionErrorListener(this))
            .onSameThread()
            .check();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri imageUri;

        // Code 11 needs RESULT_OK and a non-null Intent to carry the URI; code 12 needs only
        // RESULT_OK because the image sits at the fixed cameraUri. Any other code or a cancelled
        // result returns without changing isCamera.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK && data != null) {
                imageUri = data.getData();
                isCamera = false;
            } else {
                return;
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                imageUri = cameraUri;
                isCamera = true;
            } else {
                return;
            }
        } else {
            return;
        }

        // data.getData() can still be null here; openEditor ignores a null URI.
        openEditor(imageUri);


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; the ACTION_SEND intent is cleared once handled, so returning to
        // this screen does not open the editor again.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String type = intent.getType();

        // Only a single shared image is handled: the action must be ACTION_SEND and the MIME type
        // must start with "image/". The stream extra is read before the action is cleared.
        if (action != null && type != null && action.equals(Intent.ACTION_SEND) && type.startsWith("image/")) {
            Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            intent.setAction(null);
            openEditor(imageUri);
        }
    }
}
