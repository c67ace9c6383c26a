/*
 * Builds the filter lists of ActivityEffects off the main thread and then shows them in its
 * EffectAdapter. onPreExecute shows the progress indicator, doInBackground rebuilds effectNames
 * and assetPaths, and onPostExecute copies effectNames into the adapter's paths, refreshes the
 * adapter and hides the indicator.
 */
package app.ui.listener;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.editor.adapter.EffectAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;

public class FilterLoadTask extends AsyncTask<Void, Void, Void> {
    public final ActivityEffects activity;

    public FilterLoadTask(ActivityEffects activityEffects) {
        this.activity = activityEffects;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        ActivityEffects.showProgress(activity, true);
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        try {
            activity.effectNames.clear();
            activity.assetPaths.clear();
            // Indices 0 to 20 give 21 entries, and entry i of each list refers to the same filter;
            // for example i = 3 yields filter_3.jpg and lookup3.png, so both lists stay
            // index-aligned.
            for (int i = 0; i < 21; i++) {
                activity.effectNames.add("assets://lookupThumb/filter_" + i + ".jpg");
                activity.assetPaths.add("lookupFliter/lookup" + i + ".png");
            }
        } catch (Exception e) {}
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        EffectAdapter adapter = activity.adapter;
        ArrayList<String> thumbPaths = activity.effectNames;
        try {
            adapter.paths.clear();
            adapter.paths.addAll(thumbPaths);
        } catch (Exception e) {}
        // Runs even if the copy above throws, so the adapter is refreshed and the progress
        // indicator is hidden in every case.
        adapter.notifyDataSetChanged();
        ActivityEffects.showProgress(activity, false);
    }
}
