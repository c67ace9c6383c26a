package app.scroll;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for tab listeners that only care about selection: unselect and reselect events are ignored,
 * leaving onTabSelected to subclasses.
 */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    // Do Nothing
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    // Do Nothing
  }
}
