/*
 * Handles a tap on a frame card by passing its background link and pro flag to the static state of
 * DPCreaterMainActivity. Free frames and unlocked pro frames load at once. Locked pro frames
 * instead slide up the rewarded panel.
 */
package app.category.item;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final Item item;

    public ItemClickListener(Item item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        final String Bg_Name = item.background;
        final Boolean isPro = item.isPro;

        try {
            // A missing network only shows a warning toast. The steps below still run, and any
            // exception from this check is printed and ignored.
            if (!MyApplication.isNetworkAvailable(DPCreaterMainActivity.appContext)) {
                Toast.makeText(DPCreaterMainActivity.appContext, DPCreaterMainActivity.appContext.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These statics are set before any branch, so the activity sees the tapped frame even when
        // it is locked.
        DPCreaterMainActivity.link = Bg_Name;
        DPCreaterMainActivity.isPro = isPro;
        Boolean PhotoSelected = DPCreaterMainActivity.prefs.getBoolean("PhotoSelected", false);
        // A free frame changes the save icon only when a photo has already been chosen. It then
        // hides the badge and loads the ring image.
        if (!DPCreaterMainActivity.isPro.booleanValue()) {
            if (PhotoSelected) {
                DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
            }
            DPCreaterMainActivity.newBadge.setVisibility(View.GONE);
            DPCreaterMainActivity.loadRingImage();
            return;
        }
        // A pro frame whose link is stored as true in prefs counts as unlocked and takes the same
        // path as a free frame.
        if (DPCreaterMainActivity.prefs.getBoolean(DPCreaterMainActivity.link, false)) {
            if (PhotoSelected) {
                DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
            }
            DPCreaterMainActivity.loadRingImage();
            DPCreaterMainActivity.newBadge.setVisibility(View.GONE);
            return;
        }
        // A locked pro frame does not load the ring. It sets the save icon and reveals the
        // rewarded panel with the bottom_up animation.
        DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
        DPCreaterMainActivity.rewardedLayout.startAnimation(AnimationUtils.loadAnimation(DPCreaterMainActivity.appContext, R.anim.bottom_up));
        DPCreaterMainActivity.rewardedLayout.setVisibility(View.VISIBLE);
    }
}
