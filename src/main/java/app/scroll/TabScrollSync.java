package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Keeps a TabLayout and a RecyclerView in step: positions holds the list index at which each tab's
 * items start. Selecting a tab scrolls the list there (TabScrollListener), and scrolling the list
 * selects the tab whose items show (RecyclerScrollListener). scrollState tells which side moved
 * first, so that the other side's listener does not move it back.
 */
public class TabScrollSync {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final List<Integer> positions;
    public final Function1<Object, Object> tabMapper;
    public LinearLayoutManager layoutManager;
    public ScrollState scrollState = ScrollState.IDLE;
    public boolean attached;
    public final TabScroller scrollMethod = new TabScroller();
    public final RecyclerScrollListener onScrollListener = new RecyclerScrollListener(this);
    public final TabScrollListener onTabSelectedListener = new TabScrollListener(this);

    public TabScrollSync(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> positions,
                         Function1<Object, Object> tabMapper) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.positions = positions;
        this.tabMapper = tabMapper;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public static LinearLayoutManager getTabTitles(TabScrollSync controller) {
        return controller.layoutManager;
    }

    /** Selects the tab whose items hold the list position, without scrolling the list back. */
    public void selectTabFor(int listPosition) {
        if (listPosition < 0) {
            return;
        }
        int tab = 0;
        while (tab + 1 < positions.size() - 1 && positions.get(tab + 1) <= listPosition) {
            tab++;
        }
        if (tab != tabLayout.getSelectedTabPosition() && tabLayout.getTabAt(tab) != null) {
            scrollState = ScrollState.RECYCLERVIEW_SCROLLING;
            tabLayout.getTabAt(tab).select();
            scrollState = ScrollState.IDLE;
        }
    }

    /** The scroll strategy used when a tab is selected, and a way to open on one tab. */
    public final class TabScroller {
        public ScrollMethod strategy = new ScrollMethod.SmoothScroll(4);

        public void scrollTo(int tab) {
            TabLayout.Tab tabView = tabLayout.getTabAt(tab);
            if (tabView == null) {
                return;
            }
            scrollState = ScrollState.TAB_SELECTED;
            tabView.select();
            recyclerView.scrollToPosition(positions.get(tab));
        }
    }
}
