package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** A scroll listener for [RecyclerView]. */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

  public final ScrollController controller;

  public RecyclerScrollListener(ScrollController controller) {
    this.controller = controller;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }

  /**
   * While a tab selection is moving the list, its scroll events are ignored so the list does not
   * try to pick a tab in return.
   */
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (controller.scrollState == ScrollState.TAB_SELECTED) {
      return;
    }
    if (controller.layoutManager.l1() == ScrollController.getTabTitles(controller).I() - 1) {
      ScrollController.getTabTitles(controller).l1();
    } else if (ScrollController.getTabTitles(controller).j1() == 0) {
      ScrollController.getTabTitles(controller).j1();
    }
  }
}
