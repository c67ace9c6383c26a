package app.scroll;

/**
 * Guard state read through the controller so tab and list listeners don't trigger each other.
 */
public enum ScrollState {
  IDLE,
  TAB_SELECTED,
  RECYCLERVIEW_SCROLLING
}
