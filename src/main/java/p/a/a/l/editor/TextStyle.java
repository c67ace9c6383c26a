/*
 * Holds the editable settings of one text item and supplies the fixed list of shadow presets. The
 * listeners and adapters shown here write straight into the public fields as the user picks
 * options: the layout toggles set fullWidth and backgroundEnabled, the font list sets fontName and
 * fontIndex, and the shadow list sets shadowStyle and shadowIndex.
 */
package p.a.a.l.editor;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class TextStyle {
  public String text;
  public boolean fullWidth;
  /**
   * Position in the font name list, set next to fontName by the font row click handler.
   */
  public int fontIndex;
  public String fontName;

  public int alignment;
  public int gravity;
  public int tint;
  public int size;
  public int alpha;

  public ShadowStyle shadowStyle;

  /**
   * Position of shadowStyle in the getShadowStyles list, set together with it by the shadow row
   * click handler.
   */
  public int shadowIndex;
  public Shader shader;

  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;

  public int spacing;
  public int lineHeight;

  public int angle;
  public int opacity;

  public boolean backgroundEnabled;

  public int strokeWidth;

  /**
   * One shadow preset whose values go as they are to TextView.setShadowLayer; only radius can
   * change after construction.
   */
  public static class ShadowStyle {
    public int radius;
    public final int dx;
    public final int dy;
    public final int color;

    public ShadowStyle(int radius, int dx, int dy, int color) {
      this.radius = radius;
      this.dx = dx;
      this.dy = dy;
      this.color = color;
    }
  }

  /**
   * Builds a new list on each call, so callers never share preset objects. Entry 0 has radius and
   * offsets of zero, which setShadowLayer treats as no shadow; the next 24 come in four groups of
   * six colours, each group with one offset pair: (4,4), (-4,-4), (-4,4), then (4,-4). The shadow
   * click handler looks presets up here by adapter position, so this order must match the list
   * given to the adapter.
   */
  public static List<ShadowStyle> getShadowStyles() {
    List<ShadowStyle> shadowStyles = new ArrayList<>();
    shadowStyles.add(new ShadowStyle(0, 0, 0, -16711681));
    shadowStyles.add(new ShadowStyle(8, 4, 4, Color.parseColor("#FF1493")));
    shadowStyles.add(new ShadowStyle(8, 4, 4, -65281));
    shadowStyles.add(new ShadowStyle(8, 4, 4, Color.parseColor("#24ffff")));
    shadowStyles.add(new ShadowStyle(8, 4, 4, -256));
    shadowStyles.add(new ShadowStyle(8, 4, 4, -1));
    shadowStyles.add(new ShadowStyle(8, 4, 4, -7829368));
    shadowStyles.add(new ShadowStyle(8, -4, -4, Color.parseColor("#FF1493")));
    shadowStyles.add(new ShadowStyle(8, -4, -4, -65281));
    shadowStyles.add(new ShadowStyle(8, -4, -4, Color.parseColor("#24ffff")));
    shadowStyles.add(new ShadowStyle(8, -4, -4, -256));
    shadowStyles.add(new ShadowStyle(8, -4, -4, -1));
    shadowStyles.add(new ShadowStyle(8, -4, -4, Color.parseColor("#696969")));
    shadowStyles.add(new ShadowStyle(8, -4, 4, Color.parseColor("#FF1493")));
    shadowStyles.add(new ShadowStyle(8, -4, 4, -65281));
    shadowStyles.add(new ShadowStyle(8, -4, 4, Color.parseColor("#24ffff")));
    shadowStyles.add(new ShadowStyle(8, -4, 4, -256));
    shadowStyles.add(new ShadowStyle(8, -4, 4, -1));
    shadowStyles.add(new ShadowStyle(8, -4, 4, Color.parseColor("#696969")));
    shadowStyles.add(new ShadowStyle(8, 4, -4, Color.parseColor("#FF1493")));
    shadowStyles.add(new ShadowStyle(8, 4, -4, -65281));
    shadowStyles.add(new ShadowStyle(8, 4, -4, Color.parseColor("#24ffff")));
    shadowStyles.add(new ShadowStyle(8, 4, -4, -256));
    shadowStyles.add(new ShadowStyle(8, 4, -4, -1));
    shadowStyles.add(new ShadowStyle(8, 4, -4, Color.parseColor("#696969")));
    return shadowStyles;
  }
}
