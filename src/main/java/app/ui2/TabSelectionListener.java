/*
 * Each time a tab is selected, clears the tooltip on every tab of the layout. Reselecting or
 * unselecting a tab does nothing.
 */
package app.ui2;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final TabLayout tabLayout;

    public TabSelectionListener(DPCreaterMainActivity activity, TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Update all tabs
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            // Throws NullPointerException if getTabAt returns null for an index below getTabCount.
            Objects.requireNonNull(tabItem);
            // A null text removes any tooltip from the tab's view.
            androidx.appcompat.widget.TooltipCompat.setTooltipText(tabItem.view, null);
        }
    }
}
