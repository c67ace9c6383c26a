/*
 * Clears the settings screen's cache directory when its view is tapped, then asks the activity to
 * refresh its shown cache size. The delete and the toast run only when getCacheDir returns an
 * existing directory, and any exception is swallowed.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class ClearCacheListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public ClearCacheListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity setting_Activity = this.activity;
        Objects.requireNonNull(setting_Activity);
        try {
            File cacheDir = setting_Activity.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                Setting_Activity.deleteRecursively(cacheDir);
                Toast.makeText(setting_Activity, "Cache Cleared...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
        }
        // This runs on every tap, even when deletion failed or was skipped, so the shown size
        // reflects whatever is left.
        setting_Activity.updateCacheSize();
    }
}
