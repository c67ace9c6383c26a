/*
 * Click handler for the save action. It reads the PhotoSelected flag and a per-link unlock flag
 * from the activity's static preferences. When isPro is set, saving needs both the unlock and a
 * selected photo; otherwise a selected photo is enough. Each unmet condition shows a short toast
 * instead of saving.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class SaveClickListener implements View.OnClickListener
{

    public SaveClickListener(DPCreaterMainActivity activity)
    {
        this.activity = activity;
    }
    public final DPCreaterMainActivity activity;

    @Override
    public final void onClick(View view)
    {
        boolean isPhotoSelected = DPCreaterMainActivity.prefs.getBoolean("PhotoSelected", false);
        // The preference key is the activity's static link value, so each link is unlocked
        // separately.
        boolean isRewardedUnlocked = DPCreaterMainActivity.prefs.getBoolean(DPCreaterMainActivity.link, false);
        if (DPCreaterMainActivity.isPro)
        {
            // The unlock is checked before the photo flag, so a locked item always shows the ad
            // message first.
            if (!isRewardedUnlocked)
            {
                Toast.makeText(activity.getApplicationContext(),"Watch ad to unlock.", Toast.LENGTH_SHORT).show();
                // When still locked, the save button's image is set back to the ic_save_01_new
                // drawable.
                DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
            }
            else if (isPhotoSelected)
            {
               activity.savePhoto();
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(),"Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            if (isPhotoSelected)
            {
                activity.savePhoto();
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(),"Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
