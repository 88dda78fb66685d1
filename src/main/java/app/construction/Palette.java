package app.construction;

import java.awt.Color;

/**
 * The colours of a view: foreground and background, the greys between them, the highlight colour
 * and the colours offered for new elements.
 */
public class Palette {

  public Color[] colors = {Color.red, Color.blue, new Color(0, 160, 0), Color.magenta,
      Color.orange, Color.cyan, Color.darkGray};

  private Color foreground = Color.black;

  private Color background = Color.white;

  private Color highlight = Color.orange;

  private int next;

  /**
   * The colours offered for new elements, one after the other.
   */
  public Color nextColor() {
    Color c = colors[next];
    next = (next + 1) % colors.length;
    return c;
  }

  /**
   * The background darkened by the fraction d toward the foreground.
   */
  public Color getShade(double d) {
    return ColorUtil.mix(background, foreground, d);
  }

  /**
   * The foreground lightened by the fraction d toward the background.
   */
  public Color getTint(double d) {
    return ColorUtil.mix(foreground, background, d);
  }

  public Color getHighlightColor() {
    return highlight;
  }

  public Color getForeground() {
    return foreground;
  }
}
