package videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

/**
 * A tap on a slice of the result grid sends that slice on to be posted and marks it as posted, so
 * its number badge changes when the screen comes back.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivityResultGrid activity;

    public GridItemClickListener(ActivityResultGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Uri uri = ContentUriProvider.sliceUris.get(position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!activity.postedSlices.contains(position)) {
            activity.postedSlices.add(position);
        }
        activity.startActivity(Intent.createChooser(intent, "Post slice " + (ContentUriProvider.sliceUris.size() - position)));
    }
}
