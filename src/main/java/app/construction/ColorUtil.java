package app.construction;

import de.telnetec.math.Vec;

import java.awt.Color;

/**
 * Colour arithmetic.
 */
public class ColorUtil {

  /**
   * No colour: fully transparent.
   */
  public static final Color NONE = new Color(0, 0, 0, 0);

  /**
   * The colour of the parts 0 to 255 with the opacity 0 to 1.
   */
  public static Color get(int r, int g, int b, double alpha) {
    return withOpacity(new Color(r, g, b), alpha);
  }

  /**
   * The opaque colour of the red, green and blue parts of v, 0 to 1; parts beyond are cut off.
   */
  public static Color toColor(Vec v) {
    return new Color((float) Math.min(1, Math.max(0, v.xr)),
        (float) Math.min(1, Math.max(0, v.yr)), (float) Math.min(1, Math.max(0, v.zr)));
  }

  /**
   * The colour of a list [r, g, b].
   */
  public static Color toColor(ComplexMatrix rgb) {
    return toColor(new Vec().setFrom(rgb));
  }

  /**
   * The colour with its alpha set from the opacity 0 to 1.
   */
  public static Color withOpacity(Color color, double opacity) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(),
        (int) Math.round(opacity * 255));
  }

  /**
   * The opaque colour the fraction d of the way from a to b.
   */
  public static Color mix(Color a, Color b, double d) {
    return new Color((int) Math.round(a.getRed() + (b.getRed() - a.getRed()) * d),
        (int) Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * d),
        (int) Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * d));
  }
}
