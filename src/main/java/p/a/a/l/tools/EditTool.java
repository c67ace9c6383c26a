/*
 * Enumerates the editing tool kinds, with NONE standing for no tool.
 */
package p.a.a.l.tools;

public enum EditTool {
  NONE,
  BRUSH,
  TEXT,
  ERASER,
  FILTER,
  EMOJI,
  CROP,
  STICKER,
  ADJUST,
  OVERLAY,
  INSTA,
  SPLASH,
  BLUR,
  MOSAIC,
  BEAUTY,
  LAYOUT,
  BORDER,
  RATIO,
  BACKGROUND,
  ROTATE,
  H_FLIP,
  V_FLIP,
  REPLACE,
  PIECE,
  COLOR,
  BLEND
}
