/*
 * Opens DPCreaterMainActivity for a tapped grid frame. It passes the frame's link, its category
 * index and its pro flag as intent extras.
 */
package app.grid;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class PixabayItemClickListener implements View.OnClickListener {
    public final PixabayAdapter adapter;
    public final int position;

    public PixabayItemClickListener(PixabayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.context, DPCreaterMainActivity.class);
        // The string concatenation always passes a String, even when link is null.
        intent.putExtra("link", "" + adapter.items.get(position).link);
        // The frame's own category, so that the editor opens on its tab.
        intent.putExtra("Position_Category", MyApplication.bucketNames.indexOf(adapter.items.get(position).folderName));
        intent.putExtra("isPro", adapter.items.get(position).isPro);
        // Started from the adapter's context, which is whatever context the adapter was built
        // with.
        adapter.context.startActivity(intent);
    }
}
