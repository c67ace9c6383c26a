/*
 * Closes the tag details activity when its close control is tapped.
 */
package app.hashtag;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_ActivityTagDetails;

public final class TagDetailsCloseListener implements View.OnClickListener{
    public final HashTag_ActivityTagDetails activity;

    @Override
    public final void onClick(View view){
        this.activity.finish();
    }

    public TagDetailsCloseListener(HashTag_ActivityTagDetails activity){
        this.activity = activity;
    }

}
