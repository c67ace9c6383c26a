/*
 * Click handler that calls the activity's onBackPressed, so this view and the system back action
 * take the same path.
 */
package app.ui2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class MainBackClickListener implements View.OnClickListener
{

    public MainBackClickListener(DPCreaterMainActivity activity)
    {
        this.activity = activity;
    }
    public final DPCreaterMainActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
