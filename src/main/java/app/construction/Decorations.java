package app.construction;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Optional themed background of the controls; off unless enabled.
 */
public class Decorations {

  public static boolean enabled = false;

  public static Color fillColor = Color.lightGray;

  public static void paintBackground(Graphics g, int w, int h) {
    g.setColor(fillColor);
    g.fillRect(0, 0, w, h);
  }
}
