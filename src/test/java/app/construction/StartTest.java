/*
 * Lays out the main pane around a 300x200 view and checks three things: the order of the pane's
 * five children, the preferred size with the border insets added, and that the toolbar's mode
 * buttons wrap into several rows when the width is narrow.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class StartTest {

  @Test
  public void initializerLaysOutViewAndStatusBar() {
    Dispatcher dispatcher = new Dispatcher();
    EuclideanPort port = new EuclideanPort();
    port.setViewSize(300, 200);
    dispatcher.view = port;
    dispatcher.showStatus("Ready");
    JPanel pane = new JPanel();
    pane.setBorder(new EmptyBorder(5, 7, 5, 7));
    // The initializer fills the pane with toolbar, view, status bar, scrolled console and input
    // field, in the order the casts below rely on.
    new PortLayoutInitializer().initialize(null, dispatcher, pane);

    ToolBar toolbar = (ToolBar) pane.getComponent(0);
    assertSame(port, pane.getComponent(1));
    StatusBarComponent status = (StatusBarComponent) pane.getComponent(2);
    assertSame(dispatcher.console, ((JScrollPane) pane.getComponent(3)).getViewport().getView());
    InputField input = (InputField) pane.getComponent(4);
    // Sums the preferred heights of the status bar, console and input field, the rows stacked
    // below the view.
    int rows = 0;
    for (int i = 2; i < 5; i++) {
      rows += pane.getComponent(i).getPreferredSize().height;
    }
    // the insets are added to the port's size
    assertEquals(314, pane.getPreferredSize().width);
    // The height is 200 plus the vertical insets 5 + 5 = 210, then the toolbar wrapped at the full
    // width 314, then the rows below.
    assertEquals(210 + toolbar.getHeightForWidth(314) + rows, pane.getPreferredSize().height);

    // the buttons of the modes wrap into rows above the view
    int bar = toolbar.getHeightForWidth(300);
    assertTrue(bar > 2 * toolbar.getComponent(0).getPreferredSize().height);
    // 310 = 300 for the view + 10 of insets, so after layout the view gets exactly 300 pixels of
    // height.
    pane.setSize(314, 310 + bar + rows);
    pane.doLayout();
    assertEquals(300, port.getHeight());
    assertEquals(305 + bar + rows, input.getY() + input.getHeight());
    // The status bar starts right under the view: top inset 5 + toolbar height + view height 300.
    assertEquals(305 + bar, status.getY());
  }
}
