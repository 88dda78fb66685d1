package de.telnetec;

import app.construction.AbstractGeometry;
import app.construction.CaptureReplayer;
import app.construction.DrawContext;
import app.construction.ErrorDialog;
import app.construction.Messages;
import app.construction.MouseEventRecorder;
import app.construction.ImageButton;
import app.construction.Messages;
import app.construction.MeterDevice;
import app.construction.ModeController;
import app.construction.MouseModeHandler;
import app.construction.MoveSupport;
import app.construction.OptionFactory;
import app.construction.ParameterSource;
import app.construction.PhysicsMeterController;
import app.construction.PortLayoutInitializer;
import app.construction.ScriptEventQueue;
import app.construction.SodaLoader;
import app.construction.TextInput;
import app.construction.UiSupport;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.HyperbolicPort;
import de.telnetec.ports.SpherePort;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The applet: a Euclidean view of the construction with the modes' toolbar and menus, the
 * inspector's menu and its status bar; the view's mouse and key events go to the mode that is on,
 * first Move. Its parameters name the view's size (width, height), zoom (scale), origin in pixels
 * (originx, originy), grid (mesh, deltaFactor), axes and snap; capture names a capture file to
 * replay (capturetime shows its time), record a file the mouse events are recorded to, model a
 * mass-spring model to load (a file or URL). With a model the view shows the play, pause and stop
 * buttons and the speed slider of its animation, and the meter goes under the console. The Edit
 * menu undoes, redoes and deletes the selection. geometry=hyperbolic shows the hyperbolic plane in
 * its disk (dual=true shows points as their polars and lines as their poles), geometry=elliptic the
 * elliptic plane on the sphere, whose scale and matrix the parameters scal, scalinv and map.. give.
 * A capture is replayed, and a record made, in the Euclidean view only.
 */
public class CindyApplet extends JApplet implements ActionListener, ParameterSource {

  public Dispatcher dispatcher;

  public void init() {
    dispatcher = new Dispatcher();
    dispatcher.appletContext = getAppletContext();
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
    DrawContext view = port;
    String geometry = parameter("geometry", "euclidean");
    if (geometry.equals("hyperbolic")) {
      HyperbolicPort disk = new HyperbolicPort(Boolean.parseBoolean(parameter("dual", "false")));
      disk.setViewSize(w, h);
      if (getParameter("scale") != null) {
        disk.disk.radius = port.transform.scale;
      }
      dispatcher.construction.geometry = AbstractGeometry.hyperbolicAxis;
      view = disk;
    } else if (geometry.equals("elliptic")) {
      SpherePort sphere = new SpherePort(this);
      sphere.setViewSize(w, h);
      dispatcher.construction.geometry = AbstractGeometry.ellipticAxis;
      view = sphere;
    }
    dispatcher.view = view;
    dispatcher.ports.addElement(view);
    dispatcher.canvas.bind(view);
    MouseModeHandler handler = MouseEventRecorder.getInstance(dispatcher);
    view.addMouseListener(handler);
    view.addMouseMotionListener(handler);
    view.addKeyListener(handler);
    UiSupport.root = this;
    dispatcher.showStatus(Messages.getMessage("CindyApplet"));
    new PortLayoutInitializer().initialize(this, dispatcher, getContentPane());
    String model = getParameter("model");
    if (model != null) {
      new SodaLoader().load(model, dispatcher);
      ModeController controller = new ModeController(dispatcher);
      controller.init(dispatcher.controllerData);
      controller.setMoveMode(new MoveSupport(dispatcher));
      controller.addSelection(dispatcher.animation);
      getContentPane().add("meter", meter());
    }
    MenuBar bar = new MenuBar();
    Vector menus = dispatcher.modeFactory.createMenus(view);
    for (int i = 0; i < menus.size(); i++) {
      bar.add((Menu) menus.elementAt(i));
    }
    Menu edit = new Menu(Messages.translateKey("edit"));
    edit.add(item("undo"));
    edit.add(item("redo"));
    edit.add(item("delete"));
    bar.add(edit);
    if (getParameter("capture") != null) {
      bar.add(replay(port));
    }
    if (getParameter("record") != null) {
      try {
        ScriptEventQueue.record(new FileWriter(getParameter("record")), port);
      } catch (IOException e) {
        ErrorDialog.show(e, false, dispatcher);
      }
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

  /**
   * Loads the capture into the view; the replay waits for Play of the menu it gives.
   */
  private Menu replay(EuclideanPort port) {
    final CaptureReplayer replayer = new CaptureReplayer(dispatcher, port, 0, 2000);
    replayer.load(this, getParameter("capture"), dispatcher, port);
    replayer.setTimeDisplay(Boolean.parseBoolean(parameter("capturetime", "false")));
    Menu menu = new Menu(Messages.getMenuText("CaptureReplayer"));
    MenuItem play = new MenuItem(Messages.getMenuText("CaptureReplayer.resume"));
    play.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        replayer.resume();
      }
    });
    menu.add(play);
    MenuItem pause = new MenuItem(Messages.getMenuText("CaptureReplayer.pause"));
    pause.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        replayer.pause();
      }
    });
    menu.add(pause);
    return menu;
  }

  /**
   * The Edit menu's item of the id, with Ctrl and the key code of the message id.shortcut.
   */
  private MenuItem item(String id) {
    MenuItem item = new MenuItem(Messages.translateKey(id),
        new MenuShortcut(Integer.parseInt(Messages.getShortcut(id))));
    item.setActionCommand(id);
    item.addActionListener(this);
    return item;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("undo"))
      dispatcher.undoManager.undo(dispatcher.redoManager);
    else if (e.getActionCommand().equals("redo"))
      dispatcher.redoManager.undo(dispatcher.undoManager);
    else
      dispatcher.deleteSelection();
  }

  /**
   * The meter with its three fields for script expressions, its types and its clear button; it
   * shows the expressions' values each time the construction is shown anew.
   */
  private Component meter() {
    PhysicsMeterController c = new PhysicsMeterController();
    c.dispatcher = dispatcher;
    PhysicsMeterController.meter = new MeterDevice();
    c.firstInput = OptionFactory.createTextInput("", 20);
    c.secondInput = OptionFactory.createTextInput("", 20);
    c.thirdInput = OptionFactory.createTextInput("", 20);
    JPanel controls = new JPanel(new GridLayout(0, 1));
    TextInput[] inputs = { c.firstInput, c.secondInput, c.thirdInput };
    for (int i = 0; i < inputs.length; i++) {
      inputs[i].addActionListener(c);
      controls.add((Component) inputs[i]);
    }
    JPanel row = new JPanel();
    row.add(c.firstTypeOption);
    row.add(c.secondTypeOption);
    row.add(c.thirdTypeOption);
    ((ImageButton) c.clearButton).addActionListener(c);
    row.add((Component) c.clearButton);
    controls.add(row);
    c.oszi.addObserver(c);
    dispatcher.controllers.addElement(c);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(PhysicsMeterController.meter, BorderLayout.WEST);
    panel.add(controls, BorderLayout.CENTER);
    return panel;
  }

  private String parameter(String name, String fallback) {
    String value = getParameter(name);
    return value == null ? fallback : value;
  }
}
