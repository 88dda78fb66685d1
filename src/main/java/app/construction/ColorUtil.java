package app.construction;

import java.awt.Color;

/**
 * Colour arithmetic.
 */
public class ColorUtil {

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
