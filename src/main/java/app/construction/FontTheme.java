package app.construction;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * The fonts of the controls and their metrics.
 */
public class FontTheme {

  public static Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);

  public static Font labelFont = new Font("SansSerif", Font.PLAIN, 12);

  public static Font smallFont = new Font("SansSerif", Font.PLAIN, 10);

  public static FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
      .getGraphics().getFontMetrics(labelFont);

  public static int ascent = metrics.getAscent();

  public static int descent = metrics.getDescent();

  /**
   * The font of titles, such as the centre label of a radial menu.
   */
  public static Font titleFont = new Font("SansSerif", Font.BOLD, 14);

  public static FontMetrics titleMetrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
      .getGraphics().getFontMetrics(titleFont);
}
