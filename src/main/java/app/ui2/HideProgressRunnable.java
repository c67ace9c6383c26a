/*
 * A single shared, stateless Runnable that hides the activity's static rewarded layout. It changes
 * view visibility, so it has to run on the UI thread.
 */
package app.ui2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class HideProgressRunnable implements Runnable
{

    public static final HideProgressRunnable INSTANCE = new HideProgressRunnable();

    @Override
    public final void run()
    {
        DPCreaterMainActivity.rewardedLayout.setVisibility(View.GONE);
    }
}
