/*
 * Static holder for the current image's path, name, index and bitmap.
 */
package p.a.a.l.state;

import android.graphics.Bitmap;

public class EditorState {
  public static String imagePath;
  public static String imageName;
  public static int imageIndex;
  public static Bitmap image;
}
