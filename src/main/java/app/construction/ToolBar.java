package app.construction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The buttons of the modes, in as many rows as the width needs; made anew in the language chosen.
 */
public class ToolBar extends JPanel implements FlowComponent, LocaleListener {

  private Vector modes;

  public ToolBar(Vector modes) {
    super(new FlowLayout(FlowLayout.LEFT, 2, 2));
    this.modes = modes;
    onLocale(Messages.getLocale());
  }

  public void onLocale(Locale locale) {
    removeAll();
    for (int i = 0; i < modes.size(); i++) {
      ButtonItem entry = ((AbstractMode) modes.elementAt(i)).getToolbarEntry();
      if (entry != null) {
        add((Component) entry);
      }
    }
    revalidate();
    repaint();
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
