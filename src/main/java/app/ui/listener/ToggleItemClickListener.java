/*
 * Flips the selected flag of the tapped item in loaderView and refreshes the adapter so the grid
 * redraws; tapping the same item twice restores its state.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import app.editor.adapter.StickerAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ToggleItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySqMain activity;

    public ToggleItemClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        StickerAdapter adapter = activity.loaderView;
        adapter.items.get(i).selected = !adapter.items.get(i).selected;
        adapter.notifyDataSetChanged();
    }
}
