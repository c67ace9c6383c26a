/*
 * Shows the status page of the pager and swaps the bottom tab icons so that status looks pressed
 * and download unpressed; DownloadTabClickListener does the reverse.
 */
package app.whatsapp.status;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/** Switches the pager to the status page and updates the bottom tab icons. */
public final class StatusTabClickListener implements android.view.View.OnClickListener {
    public final Activity_Whatsapp_Status activity;

    public StatusTabClickListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        Activity_Whatsapp_Status host = this.activity;
        // Index 0 is the status page and index 1 is the download page.
        host.pager.setCurrentItem(0);
        host.downloadTab.setImageDrawable(host.getResources().getDrawable(R.drawable.ic_download_bottom_unpress_01_main));
        host.statusTab.setImageDrawable(host.getResources().getDrawable(R.drawable.ic_status_press_01_wp));
    }
}
