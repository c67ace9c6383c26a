/*
 * Closes the sub-category activity when its close control is tapped.
 */
package app.hashtag;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_SubCategoryActivity;

public final class SubCategoryCloseListener implements View.OnClickListener{
    public final HashTag_SubCategoryActivity activity;

    @Override
    public final void onClick(View view){
        this.activity.finish();
    }

    public SubCategoryCloseListener(HashTag_SubCategoryActivity activity){
        this.activity = activity;
    }

}
