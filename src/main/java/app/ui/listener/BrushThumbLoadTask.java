/*
 * Supplies the brush thumbnail list for ActivitySqMain in three steps. onPreExecute shows the
 * loading indicator, doInBackground refills the activity's pendingPaths with ten fixed asset
 * paths, and onPostExecute copies them into brushAdapter.paths, refreshes the adapter and hides
 * the indicator.
 */
package app.ui.listener;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Objects;

import app.editor.adapter.BrushAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class BrushThumbLoadTask extends AsyncTask<Void, Void, Void> {
    public final ActivitySqMain activity;

    public BrushThumbLoadTask(ActivitySqMain mainActivity) {
        activity = mainActivity;
    }

    
    public void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(true);
    }

    
    public Void doInBackground(Void... voids) {
        try {
            activity.pendingPaths.clear();
            activity.pendingPaths.add("assets://brushthumb/b1.jpg");
            activity.pendingPaths.add("assets://brushthumb/b2.jpg");
            activity.pendingPaths.add("assets://brushthumb/b3.jpg");
            activity.pendingPaths.add("assets://brushthumb/b4.jpg");
            activity.pendingPaths.add("assets://brushthumb/b5.jpg");
            activity.pendingPaths.add("assets://brushthumb/b6.jpg");
            activity.pendingPaths.add("assets://brushthumb/b7.jpg");
            activity.pendingPaths.add("assets://brushthumb/b8.jpg");
            activity.pendingPaths.add("assets://brushthumb/b9.jpg");
            activity.pendingPaths.add("assets://brushthumb/b10.jpg");
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    
    public void onPostExecute(Void results) {
        super.onPostExecute(results);
        BrushAdapter adapter = activity.brushAdapter;
        ArrayList<String> paths = activity.pendingPaths;
        // If brushAdapter is null this throws NullPointerException, and the loading indicator
        // stays shown because the last line is never reached.
        Objects.requireNonNull(adapter);
        try {
            adapter.paths.clear();
            adapter.paths.addAll(paths);
        } catch (Exception ignored) {
        }
        // The refresh and the hidden indicator happen even when copying the paths failed.
        adapter.notifyDataSetChanged();
        activity.showLoading(false);
    }
}
