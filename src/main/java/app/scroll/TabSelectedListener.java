package app.scroll;

import com.google.android.material.tabs.TabLayout;

/**
 * No-op base, so subclasses override only the tab callback they need.
 */
public class TabSelectedListener implements TabLayout.d_2 {
  @Override
  public void b(TabLayout.Tab tab) {
    // Do Nothing
  }

  @Override
  public void a(TabLayout.Tab tab) {
    // Do Nothing
  }
}
