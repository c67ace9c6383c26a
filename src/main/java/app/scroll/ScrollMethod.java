package app.scroll;

/** The scroll behavior to use for [RecyclerView]. */
public abstract class ScrollMethod {

  /**
   * The offset is used as given; the tab listener compares it against the distance to the target.
   */
  public static final class SmoothScroll extends ScrollMethod {
    /** Number of items from the target position to jump to before smooth scrolling. */
    public final int offset;

    public SmoothScroll(int offset) {

      this.offset = offset;
    }
  }

  public static final class JumpScroll extends ScrollMethod {
    public static final JumpScroll INSTANCE = new JumpScroll();
  }

  public static final class SnapScroll extends ScrollMethod {
    public static final SnapScroll INSTANCE = new SnapScroll();
  }

  /**
   * The private constructor limits the kinds to the nested classes; JumpScroll and SnapScroll are
   * shared single instances.
   */
  private ScrollMethod() {}
}
