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
        ActivityEffects.showLoading(activity, true);
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        try {
            // Clearing first keeps a rerun from adding duplicates. i from 0 to 20 gives 21 pairs,
            // e.g. i=3 gives lookupThumb/filter_3.jpg and lookupFliter/lookup3.png. The folder
            // names must match the assets exactly as spelled.
            activity.thumbPaths.clear();
            activity.lookupPaths.clear();
            for (int i = 0; i < 21; i++) {
                activity.thumbPaths.add("assets://lookupThumb/filter_" + i + ".jpg");
                activity.lookupPaths.add("lookupFliter/lookup" + i + ".png");
            }
        } catch (Exception e) {}
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        EffectAdapter adapter = activity.effectAdapter;
        ArrayList<String> thumbPaths = activity.thumbPaths;
        try {
            // The adapter holds thumbnails only. Its position i matches lookupPaths at the same
            // index.
            adapter.items.clear();
            adapter.items.addAll(thumbPaths);
        } catch (Exception e) {}
        adapter.notifyDataSetChanged();
        ActivityEffects.showLoading(activity, false);
    }
}
