/*
 * Builds the color swatch list for ActivityPaint off the main thread. onPreExecute shows progress,
 * doInBackground refills patternUrls from colorArray, and onPostExecute copies that list into the
 * activity's backgroundAdapter, refreshes it and hides progress.
 */
package app.ui.listener;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.editor.adapter.ColorAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;

public class PaintColorLoadTask extends AsyncTask<Void, Void, Void> {
    public final ActivityPaint activity;

    
    public PaintColorLoadTask(ActivityPaint activityPaint) {
        this.activity = activityPaint;
    }

    
    public void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress(true);
    }

    
    public Void doInBackground(Void... voids) {
        try {
            this.activity.patternUrls.clear();
            Collections.addAll(this.activity.patternUrls, this.activity.getResources().getStringArray(R.array.colorArray));
            // Transparent entry always comes first
            this.activity.patternUrls.add(0, "#00000000");
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        ActivityPaint activityPaint = this.activity;
        ColorAdapter adapter = activityPaint.backgroundAdapter;
        ArrayList<String> colors = activityPaint.patternUrls;
        // A null backgroundAdapter throws here, leaving the progress indicator shown.
        Objects.requireNonNull(adapter);
        try {
            adapter.items.clear();
            adapter.items.addAll(colors);
        } catch (Exception ignored) {
        }
        adapter.notifyDataSetChanged();
        this.activity.showProgress(false);
    }
}
