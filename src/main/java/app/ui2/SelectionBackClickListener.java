/*
 * Click handler that calls ActivitySelectionPhoto's onBackPressed, so this view and the system
 * back action leave the selection screen the same way.
 */
package app.ui2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ActivitySelectionPhoto;

public final class SelectionBackClickListener implements View.OnClickListener
{

    public SelectionBackClickListener(ActivitySelectionPhoto activity)
    {
        this.activity = activity;
    }
    public final ActivitySelectionPhoto activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
