/*
 * Returns the host to its first tab on click: any selected tab loses its highlight, the initial
 * tab is selected, and the pager shows page 0.
 */
package app.download.ui.listeners;

import android.view.View;
import android.widget.TextView;

public final class ResetTabClickListener implements View.OnClickListener {

    public final ScanRunnable host;

    public ResetTabClickListener(ScanRunnable passedHost) {
        this.host = passedHost;
    }

    @Override public final void onClick(View v) {
        ScanRunnable localHost = this.host;
        TextView selectedTab = localHost.selectedTab;
        if (selectedTab != null) {
            selectedTab.setBackground(null);
            localHost.selectedTab = null;
        }
        localHost.selectTab(localHost.initialTab);
        localHost.viewPager.setCurrentItem(0);
    }

}
