/*
 * Click handler that starts the down1 animation on the activity's static rewarded layout, hides
 * that layout, and shows a long warning toast when no network is available.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class HideAnimationClickListener implements View.OnClickListener
{

    public HideAnimationClickListener(DPCreaterMainActivity activity)
    {
        this.activity = activity;
    }
    public final DPCreaterMainActivity activity;

    @Override
    public final void onClick(View view)
    {
        // rewardedLayout is a static field of the activity, so it must already be assigned when
        // this click arrives.
        DPCreaterMainActivity.rewardedLayout.startAnimation(AnimationUtils.loadAnimation((Context)activity, R.anim.down1));
        DPCreaterMainActivity.rewardedLayout.setVisibility(View.GONE);
        // Errors during the network check are only printed; the layout stays hidden either way.
        try
        {
            if (!MyApplication.isNetworkAvailable(activity.getApplicationContext()))
            {
                Context applicationContext = activity.getApplicationContext();
                String string = applicationContext.getResources().getString(R.string.internet_warning1);
                Toast.makeText(activity.getApplicationContext(), (CharSequence)string, Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }
}
