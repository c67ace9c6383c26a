/*
 * Opens the full-screen slider for a tapped grid cell, passing the whole file path list and the
 * tapped index so that paging starts at that cell.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewSliderImage;

public final class ViewMediaClickListener implements View.OnClickListener {
    public final MediaGridAdapter adapter;
    public final int position;

    public ViewMediaClickListener(MediaGridAdapter adapter, int position)
    {
        this.adapter=adapter; this.position=position;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The captured position may be past the end if a reload has since shrunk the list.
        if (this.adapter.items.size() <= this.position) {
            return;
        }

        // The adapter's callback is cast to DownloadedFragment, so this works only when the
        // callback is that fragment; any other type throws ClassCastException.
        if (((DownloadedFragment) adapter.callback).files.size() != 0) {
            Intent localIntent = new Intent(((DownloadedFragment) adapter.callback).getActivity()
                    , Activity_ViewSliderImage.class);
            localIntent.putExtra("arraylist", ((DownloadedFragment) adapter.callback).files);
            localIntent.putExtra("pos", this.position);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((DownloadedFragment) adapter.callback).startActivity(localIntent);
        }
    }
}
