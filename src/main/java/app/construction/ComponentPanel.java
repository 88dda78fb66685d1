/*
 * JPanel that serves as a LayoutPanel. Each add runs while holding the default Toolkit's lock.
 * pack forwards to an enclosing DialogWindow or Window and does nothing under any other parent.
 * addCell throws ClassCastException for a Widget that is not a Component.
 */
package app.construction;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JPanel;

public class ComponentPanel extends JPanel  implements LayoutPanel {

  public Component add(Component c) {
    synchronized (Toolkit.getDefaultToolkit()) {
      return super.add(c);
    }
  }
  
  public void setTitle(String s) {}

  public void pack() {
    if (getParent() instanceof DialogWindow) {
      ((DialogWindow) getParent()).pack();
    } else if (getParent() instanceof Window) {
      ((Window) getParent()).pack();
    }

  }

  public Component add(String title, Component c) {
    synchronized (Toolkit.getDefaultToolkit()) {
      return super.add(title, c);
    } 
  }
  
  public void addCell(String position, Widget module) {
    add(position, (Component)module);
  }

  public void setLayoutManager(LayoutManager lm) {
    setLayout(lm);
  }

}
