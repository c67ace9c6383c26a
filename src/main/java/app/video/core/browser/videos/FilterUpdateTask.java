package app.video.core.browser.videos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Refreshes the ad filter list off the main thread, then closes the "Updating" dialog. The day is
 * stored only after a successful refresh, so a failed one is tried again at the next start.
 */
public class FilterUpdateTask extends Thread {
    public final AdFilterManager filterManager;
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences preferences;
    public final String date;

    public FilterUpdateTask(AdFilterManager filterManager, AlertDialog dialog, Context context,
                            SharedPreferences preferences, String date) {
        this.filterManager = filterManager;
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
        this.date = date;
    }

    @Override
    public void run() {
        final boolean updated = filterManager.update();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updated) {
                    preferences.edit().putString(context.getString(R.string.adFiltersLastUpdated), date).apply();
                }
                dialog.dismiss();
            }
        });
    }
}
