package app.construction;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The buttons of the modes, in as many rows as the width needs.
 */
public class ToolBar extends JPanel implements FlowComponent {

  public ToolBar() {
    super(new FlowLayout(FlowLayout.LEFT, 2, 2));
  }

  /**
   * The height of the rows the buttons fill at this width.
   */
  public int getHeightForWidth(int width) {
    int x = 2;
    int row = 0;
    int height = 2;
    for (int i = 0; i < getComponentCount(); i++) {
      Dimension d = getComponent(i).getPreferredSize();
      if (x > 2 && x + d.width + 2 > width) {
        height += row + 2;
        x = 2;
        row = 0;
      }
      x += d.width + 2;
      row = Math.max(row, d.height);
    }
    return height + row + 2;
  }
}
