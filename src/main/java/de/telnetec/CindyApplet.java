package de.telnetec;

import app.construction.Messages;
import app.construction.MouseModeHandler;
import app.construction.PortLayoutInitializer;
import app.construction.UiSupport;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * The applet: a Euclidean view of the construction with the modes' toolbar and menus, the
 * inspector's menu and its status bar; the view's mouse and key events go to the mode that is on,
 * first Move. Its parameters name the view's size (width, height), zoom (scale), origin in pixels
 * (originx, originy), grid (mesh, deltaFactor), axes and snap.
 */
public class CindyApplet extends JApplet {

  public Dispatcher dispatcher;

  public void init() {
    dispatcher = new Dispatcher();
    EuclideanPort port = new EuclideanPort();
    int w = Integer.parseInt(parameter("width", "600"));
    int h = Integer.parseInt(parameter("height", "400"));
    port.setViewSize(w, h);
    port.transform.scale = Double.parseDouble(parameter("scale", "25"));
    port.transform.origin.x = Integer.parseInt(parameter("originx", String.valueOf(w / 2)));
    port.transform.origin.y = Integer.parseInt(parameter("originy", String.valueOf(h / 2)));
    port.mesh.setValue(Boolean.parseBoolean(parameter("mesh", "false")));
    port.axes.setValue(Boolean.parseBoolean(parameter("axes", "false")));
    port.snap.setValue(Boolean.parseBoolean(parameter("snap", "false")));
    port.setDeltaFactor(Integer.parseInt(parameter("deltaFactor", "1")));
    port.updateTransform();
    dispatcher.view = port;
    dispatcher.ports.addElement(port);
    dispatcher.canvas.bind(port);
    MouseModeHandler handler = new MouseModeHandler(dispatcher);
    port.addMouseListener(handler);
    port.addMouseMotionListener(handler);
    port.addKeyListener(handler);
    UiSupport.root = this;
    dispatcher.showStatus(Messages.getMessage("CindyApplet"));
    new PortLayoutInitializer().initialize(this, dispatcher, getContentPane());
    MenuBar bar = new MenuBar();
    Vector menus = dispatcher.modeFactory.createMenus(port);
    for (int i = 0; i < menus.size(); i++) {
      bar.add((Menu) menus.elementAt(i));
    }
    Menu window = new Menu(Messages.translateKey("Window"));
    MenuItem inspector = new MenuItem(Messages.getMenuText("inspector"));
    inspector.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispatcher.inspector.show(null);
      }
    });
    window.add(inspector);
    bar.add(window);
    ((Frame) SwingUtilities.getWindowAncestor(this)).setMenuBar(bar);
    dispatcher.modeSwitch.setValue(dispatcher.modeFactory.create("modes.Move()", null));
  }

  private String parameter(String name, String fallback) {
    String value = getParameter(name);
    return value == null ? fallback : value;
  }
}
