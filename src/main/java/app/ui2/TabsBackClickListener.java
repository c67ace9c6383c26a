/*
 * Click handler that calls ScrollableTabsActivity's onBackPressed, so this view and the system
 * back action leave the tabs screen the same way.
 */
package app.ui2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

public final class TabsBackClickListener implements View.OnClickListener
{

    public TabsBackClickListener(ScrollableTabsActivity scrollableTabsActivity)
    {
        this.activity = scrollableTabsActivity;
    }
    public final ScrollableTabsActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
