/*
 * A thin AWT separator bar. Its preferred size is fixed when it is built, and a static decoration
 * flag chooses how it paints.
 */
package app.construction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

public class BarComponent extends Component implements Separator {

  public Dimension preferredSize;
  public int barHeight = 0;

  public BarComponent() {
    preferredSize = new Dimension(2000, 4);
  }

  public BarComponent(int width) {
    preferredSize = new Dimension(width, 4);
  }

  public void paint(Graphics g) {
    Dimension mySize = getSize();
    Dimension parentSize = getParent().getSize();
    Insets parentsInsets = getParent().getInsets();
    // The drawn width is the smaller of the parent's inner width (its size less its insets) and
    // this component's own width, each less one pixel.
    int width = Math.min(
        parentSize.width - 1 - parentsInsets.left - parentsInsets.right,
        mySize.width - 1);
    if (Decorations.enabled) {

      g.setColor(Decorations.fillColor);
      g.fillRect(0, 0, width, barHeight);
    }
    else {
      g.setColor(Color.lightGray);
      g.draw3DRect(0, 0, width, barHeight + 3, true);
    }
  }

  /**
   * Overriding update to call paint directly skips AWT's default background clear before painting.
   */
  public void update(Graphics g) {
    paint(g);
  }
  public Dimension getPreferredSize() {
    return preferredSize;
  }

}
