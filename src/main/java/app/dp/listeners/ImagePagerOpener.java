/*
 * Item click handler on the download screen that opens the full-screen image pager at the tapped
 * image.
 */
package app.dp.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPDownload;

public final class ImagePagerOpener implements ItemClickListener {

    public final ActivityDPDownload activity;

    public ImagePagerOpener(final ActivityDPDownload activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityDPDownload current=this.activity;

        // The whole imagePaths list is passed along with the tapped index, so the pager can start
        // on that image and still page to the others.
        current.startActivity(new Intent(current, Activity_ImagePagerView.class).putExtra("arraylist",current.imagePaths).putExtra("pos",position));
    }
}
