/*
 * AWT component that paints nothing; its preferred size is the shared fixedSize object, 7 by 7
 * until that object is changed.
 */
package app.construction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class SizedComponent extends Component implements Widget {

  public Dimension fixedSize = new Dimension(7, 7);

  public void paint(Graphics graphics) {
  }

  public void update(Graphics graphics) {
  }

  public Dimension getPreferredSize() {
    return fixedSize;
  }

}
