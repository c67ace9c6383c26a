/*
 * Fills ActivitySqMain's assetNames with 21 asset paths, lookupFliter/lookup0.png through
 * lookup20.png, while the loading indicator shows. Unlike the other load tasks, it refreshes no
 * adapter when done, so the activity must read assetNames itself.
 */
package app.ui.listener;

import android.os.AsyncTask;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class LookupFilterLoadTask extends AsyncTask<Void, Void, Void> {
    public final ActivitySqMain activity;

    public LookupFilterLoadTask(ActivitySqMain mainActivity) {
        activity = mainActivity;
    }

    
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(true);
    }

    
    public Void doInBackground(Void... voids) {
        try {
            activity.assetNames.clear();
            for (int i = 0; i < 21; i++) {
                activity.assetNames.add("lookupFliter/lookup" + i + ".png");
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    
    public void onPostExecute(Void results) {
        super.onPostExecute(results);
        activity.showLoading(false);
    }
}
