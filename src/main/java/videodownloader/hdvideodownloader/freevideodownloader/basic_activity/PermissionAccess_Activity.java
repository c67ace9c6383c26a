/*
 * Shows a storage-permission screen with two looping Lottie animations and moves on to
 * ActivityHomeMain once both read and write external storage permissions are held. The "not now"
 * and check buttons hand this activity to listener objects. The outcome comes back either through
 * onRequestPermissionsResult with request code 120 or through onActivityResult with request code
 * 101. When permission is still missing and Android reports no rationale should be shown, a dialog
 * offers a route to the app settings.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.PermissionSettingsListener;
import app.ui.PermissionBackListener;
import app.ui.DialogCancelListener;
import app.ui.PermissionRequestListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class PermissionAccess_Activity extends AppCompatActivity {
    public static final int DEFAULT_STATE;
    /**
     * Index 0 is the read permission and index 1 is the write permission; both callbacks index
     * this array, and the rationale check looks only at index 0.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public LottieAnimationView permissionLottie, checkButtonLottie;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_permission);
        permissionLottie = findViewById(R.id.permission_lottie);
        checkButtonLottie = findViewById(R.id.btn_check);

        // The image folder is set before the animation so Lottie can resolve the images that the
        // JSON file refers to.
        permissionLottie.setImageAssetsFolder("lottie/permission_image/images");
        permissionLottie.setAnimation("lottie/permission_image/permission-image.json");
        permissionLottie.playAnimation();

        checkButtonLottie.setImageAssetsFolder("lottie/allow_button/images");
        checkButtonLottie.setAnimation("lottie/allow_button/allow-button.json");
        checkButtonLottie.playAnimation();

        this.findViewById(R.id.not_now).setOnClickListener(new PermissionBackListener(this));
        this.findViewById(R.id.btn_check).setOnClickListener(new PermissionRequestListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the live permission state is checked, not resultCode, so coming back with both
        // permissions held moves on whatever result the launched screen returned.
        if (requestCode == 101) {
            if (isPermissionGranted(permissions[0]) && isPermissionGranted(permissions[1])) {
                Intent intent = new Intent(PermissionAccess_Activity.this, ActivityHomeMain.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The check reads the current permission state through isPermissionGranted rather than
        // grantResults, so the decision does not depend on the contents of the arrays passed in.
        if (requestCode == 120) {
            if (isPermissionGranted(this.permissions[0]) && isPermissionGranted(this.permissions[1])) {
                Intent intent = new Intent(PermissionAccess_Activity.this,
                        ActivityHomeMain.class);
                // REORDER_TO_FRONT brings an ActivityHomeMain already in the task to the front
                // instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            } else if (!shouldShowRequestPermissionRationale(this.permissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        PermissionAccess_Activity.this);

                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                builder.setPositiveButton("GO SETTINGS", new PermissionSettingsListener(this, this));
                builder.setNegativeButton("Cancel", DialogCancelListener.INSTANCE);
                builder.show();
            }
        }
    }

    /**
     * Compares ContextCompat.checkSelfPermission against PERMISSION_GRANTED; the result reflects
     * the state at the moment of the call.
     */
    public final boolean isPermissionGranted(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
