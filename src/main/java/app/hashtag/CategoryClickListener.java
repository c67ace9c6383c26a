/*
 * Handles a tap on a category cell by reading the clicked item's name from the adapter's list and
 * casting the adapter's listener to the home activity. After a 100 ms delay on a new Handler, it
 * posts a task that opens the sub-category screen for that name.
 */
package app.hashtag;

import android.os.Handler;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final HashtagAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        String name = this.adapter.items.get(this.position).getName();
        // The cast throws ClassCastException if the adapter was built with any other listener
        // type.
        HashTag_HomeActivity activity = (HashTag_HomeActivity) this.adapter.listener;
        new Handler().postDelayed(new OpenSubCategoryTask(activity, name), 100L);
    }

    public CategoryClickListener(HashtagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
