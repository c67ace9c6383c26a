/*
 * Resets the tab sync helper of the given DPCreaterMainActivity to ScrollState.IDLE each time the
 * watched RecyclerView reports a scroll state change.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollState;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public class DPCreaterScrollListener extends RecyclerView.OnScrollListener {

    public final DPCreaterMainActivity activity;

    public DPCreaterScrollListener(DPCreaterMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The scrollState argument is ignored, so even the start of a drag sets IDLE.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // Runs on every scroll state change, whatever the state
        activity.tabSyncHelper.scrollState = ScrollState.IDLE;
    }
}
