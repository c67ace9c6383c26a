/*
 * Handles a tap on a tag row by casting the adapter's listener to the sub-category activity. After
 * a 100 ms delay, it posts a task that opens tag details for the stored position, so the item is
 * only read when that task runs.
 */
package app.hashtag;

import android.os.Handler;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_SubCategoryActivity;

public final class CategoryItemClickListener implements View.OnClickListener{
    public final HashTagCategoryAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view){
        HashTag_SubCategoryActivity activity = (HashTag_SubCategoryActivity) this.adapter.listener;
        new Handler().postDelayed(new OpenTagDetailsTask(activity, this.position), 100L);
    }

    public CategoryItemClickListener(HashTagCategoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

}
