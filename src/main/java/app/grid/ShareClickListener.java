/*
 * Opens Activity_Share for a tapped creation, passing its path as the intent data.
 */
package app.grid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;

public final class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Activity activity = adapter.activity;
        // The path is read when the tap happens, at the position captured when the cell was bound.
        String path = adapter.items.get(position);
        Objects.requireNonNull(activity);
        Intent makeShareIntent = new Intent().setClass(activity, Activity_Share.class);
        // Uri.parse takes the string as given. A plain file path becomes a URI without a scheme.
        makeShareIntent.setData(Uri.parse(path));
        activity.startActivity(makeShareIntent);
    }
}
