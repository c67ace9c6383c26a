package p.a.a.l.permission;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A cancelled request delivers empty arrays
    if (requestCode == 52 && grantResults.length > 0 && permissions.length > 0) {
      // Only the first permission and its result are reported. Any others in the arrays are
      // dropped.
      onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
    }
  }

  /** Receives the result of the first requested permission; subclasses override it. */
  public void onPermissionResult(boolean isGranted, String permission) {}
}
