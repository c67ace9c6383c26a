/*
 * Runnable that starts the sub-category activity and passes it the chosen category's name. It is
 * posted with a delay by the category click listener.
 */
package app.hashtag;

import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;
import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_SubCategoryActivity;

public final class OpenSubCategoryTask implements Runnable {
    public final HashTag_HomeActivity activity;
    public final String categoryName;

    @Override
    public final void run() {
        Intent intent = new Intent(activity, HashTag_SubCategoryActivity.class);
        // The receiving activity reads the name under the "category" key.
        intent.putExtra("category", categoryName);
        activity.startActivity(intent);
    }

    public OpenSubCategoryTask(HashTag_HomeActivity activity, String categoryName) {
        this.activity = activity;
        this.categoryName = categoryName;
    }

}
