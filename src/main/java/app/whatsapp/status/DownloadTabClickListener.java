/*
 * Shows the download page of the status screen's pager and swaps the two bottom tab icons so that
 * download looks pressed and status unpressed; StatusTabClickListener does the reverse.
 */
package app.whatsapp.status;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/** Switches the pager to the download page and updates the bottom tab icons. */
public final class DownloadTabClickListener implements android.view.View.OnClickListener {
    public final Activity_Whatsapp_Status activity;

    public DownloadTabClickListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        Activity_Whatsapp_Status host = this.activity;
        // Index 1 is the download page and index 0 is the status page.
        host.pager.setCurrentItem(1);
        host.downloadTab.setImageDrawable(host.getResources().getDrawable(R.drawable.ic_download_bottom_press_01_main));
        host.statusTab.setImageDrawable(host.getResources().getDrawable(R.drawable.ic_status_unpress_01_wp));
    }
}
