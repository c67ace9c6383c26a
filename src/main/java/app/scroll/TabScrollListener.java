/*
 * Scrolls the list to the item mapped to a newly selected tab, using the controller's chosen
 * ScrollMethod, and marks the controller TAB_SELECTED so the list's scroll listener stays quiet
 * meanwhile.
 */
package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** A scroll listener for [TabLayout]. */
public final class TabScrollListener extends TabSelectedListener {

  public final TabScrollSync controller;

  public TabScrollListener(TabScrollSync controller) {
    this.controller = controller;
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // A selection made while the list itself is scrolling is ignored, so list-driven tab changes
    // don't scroll the list back.
    if (controller.scrollState == ScrollState.RECYCLERVIEW_SCROLLING) {
      return;
    }
    controller.scrollState = ScrollState.TAB_SELECTED;
    RecyclerView rv = controller.recyclerView;
    // Reads the tab layout's current selection rather than the tab argument, and maps that tab
    // index to an adapter position through controller.positions.
    int position =
        controller.positions.get(controller.tabLayout.getSelectedTabPosition());
    ScrollMethod scrollMethod = controller.scrollMethod.strategy;
    if (scrollMethod instanceof ScrollMethod.JumpScroll) {
      rv.scrollToPosition(position);
    } else if (scrollMethod instanceof ScrollMethod.SnapScroll) {
      rv.smoothScrollToPosition(position);
    } else {
      if (scrollMethod instanceof ScrollMethod.SmoothScroll) {
        int offset = ((ScrollMethod.SmoothScroll) scrollMethod).offset;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // With no layout manager nothing scrolls at all.
        if (layoutManager != null) {
          if (!(layoutManager instanceof LinearLayoutManager)) {
            rv.smoothScrollToPosition(position);
            return;
          }

          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
          int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
          int viewPosition = position;
          // Jump to within offset items of the target, then animate: first visible 50, target 10,
          // offset 5 gives distance 40, a jump to 15, then a smooth scroll to 10; first visible 0,
          // target 30 jumps to 25; a gap within offset means no jump.
          int distance = firstVisibleItemPosition - viewPosition;
          if (distance > offset) {
            viewPosition += offset;
          } else if (distance < -offset) {
            viewPosition -= offset;
          } else {
            viewPosition = firstVisibleItemPosition;
          }

          if (viewPosition != firstVisibleItemPosition) {
            linearLayoutManager.scrollToPosition(viewPosition);
          }
          // Posting defers the smooth scroll to a later main-thread message instead of starting it
          // in the same call as the jump.
          rv.post(new ScrollRunnable(rv, position, offset));
        }
      }
    }
  }
}
