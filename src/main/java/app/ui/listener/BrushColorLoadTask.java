/*
 * Builds the background color list for ActivitySqMain off the main thread. onPreExecute shows the
 * loading indicator, doInBackground refills the activity's imageNames list, and onPostExecute
 * copies that list into the activity's backgroundAdapter, refreshes it and hides the indicator.
 * Both the list and the adapter belong to the activity.
 */
package app.ui.listener;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.editor.adapter.ColorAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class BrushColorLoadTask extends AsyncTask<Void, Void, Void> {
    public final ActivitySqMain activity;

    public BrushColorLoadTask(ActivitySqMain mainActivity) {
        activity = mainActivity;
    }

    
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(true);
    }

    
    public Void doInBackground(Void... voids) {
        try {
            activity.imageNames.clear();
            // A non-empty backgroundPath comes first, ahead of the colorArray entries. For
            // example, a path plus three colors gives four entries with the path at index 0.
            if (activity.backgroundPath != null && activity.backgroundPath.length() != 0) {
                activity.imageNames.add(activity.backgroundPath);
            }
            Collections.addAll(activity.imageNames, activity.getResources().getStringArray(R.array.colorArray));
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    
    public void onPostExecute(Void results) {
        super.onPostExecute(results);
        ColorAdapter adapter = activity.backgroundAdapter;
        ArrayList<String> names = activity.imageNames;
        // A missing backgroundAdapter throws here, before the indicator is hidden.
        Objects.requireNonNull(adapter);
        try {
            adapter.items.clear();
            adapter.items.addAll(names);
        } catch (Exception ignored) {
        }
        // The adapter is refreshed and the indicator hidden even if copying the list failed.
        adapter.notifyDataSetChanged();
        activity.showLoading(false);
    }
}
