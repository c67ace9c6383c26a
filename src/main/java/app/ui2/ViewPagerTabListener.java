/*
 * Keeps a ViewPager in step with a TabLayout. Selecting a tab moves the pager to that tab's index
 * with a smooth scroll and then clears the tooltip on every tab. Tab positions are used as page
 * indexes directly, so the tab order has to match the pager's pages.
 */
package app.ui2;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public ViewPagerTabListener(ScrollableTabsActivity activity,
                                ViewPager viewPager,
                                TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Not needed
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Not needed
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Set the view pager to the selected position
        int position = tab.getPosition();
        // true asks for a smooth scroll; for example, selecting tab 2 scrolls to page 2.
        this.viewPager.setCurrentItem(position, true);

        // Update all tabs
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabView = this.tabLayout.getTabAt(i);
            // Throws NullPointerException if getTabAt returns null for an index below getTabCount.
            Objects.requireNonNull(tabView);
            // A null text removes any tooltip from the tab's view.
            androidx.appcompat.widget.TooltipCompat.setTooltipText(tabView.view, null);
        }
    }
}
