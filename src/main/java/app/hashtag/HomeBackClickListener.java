/*
 * Sends a tap on the home screen's back control to the activity's onBackPressed.
 */
package app.hashtag;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.hashtag.HashTag_HomeActivity;

public final class HomeBackClickListener implements View.OnClickListener{
    public final HashTag_HomeActivity activity;

    @Override
    public final void onClick(View view){
        this.activity.onBackPressed();
    }

    public HomeBackClickListener(HashTag_HomeActivity activity){
        this.activity = activity;
    }

}
