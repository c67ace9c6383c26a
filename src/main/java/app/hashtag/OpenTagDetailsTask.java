/*
 * Runnable that starts the tag details activity for one row of the sub-category activity's items.
 * It passes that row's two values as extras.
 */
package app.hashtag;

import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_ActivityTagDetails;
import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_SubCategoryActivity;

public final class OpenTagDetailsTask implements Runnable {
    public final HashTag_SubCategoryActivity activity;
    public final int position;

    @Override
    public final void run() {
        Intent intent = new Intent(activity, HashTag_ActivityTagDetails.class);
        // The list is read when the task runs, not at click time, so an index past its end then
        // throws IndexOutOfBoundsException.
        intent.putExtra("tag_name", activity.items.get(position).first);
        // The second value of the pair travels under "tag_name_detail" and the first under
        // "tag_name".
        intent.putExtra("tag_name_detail", activity.items.get(position).second);
        activity.startActivity(intent);
    }

    public OpenTagDetailsTask(HashTag_SubCategoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

}
