package app.video.modules.downloaded;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;
import videodownloader.hdvideodownloader.freevideodownloader.postdownloader.AdapterDownloadedShort;

/**
 * Opens the pager viewer on the tapped file, with the whole strip as its list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final AdapterDownloadedShort adapter;
    public final int position;

    public ItemClickListener(AdapterDownloadedShort adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A position past the end of the list is ignored.
        if (adapter.strings.size() <= position) {
            return;
        }
        Intent intent = new Intent(adapter.mContext, Activity_ImagePagerView.class);
        intent.putExtra("arraylist", adapter.strings);
        intent.putExtra("pos", position);
        adapter.mContext.startActivity(intent);
    }
}
