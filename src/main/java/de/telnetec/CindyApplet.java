package de.telnetec;

import app.construction.AbstractMode;
import app.construction.CaptureReplayer;
import app.construction.ConstructionHandle;
import app.construction.AbstractGeometry;
import app.construction.DrawContext;
import app.construction.ErrorDialog;
import app.construction.ImageButton;
import app.construction.LocaleListener;
import app.construction.Messages;
import app.construction.MeterDevice;
import app.construction.ModeController;
import app.construction.MouseEventRecorder;
import app.construction.MouseModeHandler;
import app.construction.MoveSupport;
import app.construction.OptionFactory;
import app.construction.ParameterSource;
import app.construction.PhysicsMeterController;
import app.construction.PortLayoutInitializer;
import app.construction.ScriptEventQueue;
import app.construction.SocketConnection;
import app.construction.SocketReaderThread;
import app.construction.SodaLoader;
import app.construction.TextInput;
import app.construction.UiSupport;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.HyperbolicPort;
import de.telnetec.ports.SpherePort;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The applet: a Euclidean view of the construction with the modes' toolbar and menus, the
 * inspector's menu and its status bar; the view's mouse and key events go to the mode that is on,
 * first Move. Its parameters name the view's size (width, height), zoom (scale), origin in pixels
 * (originx, originy), grid (mesh, deltaFactor), axes and snap; capture names a capture file to
 * replay, record a file the mouse events are recorded to, model a
 * mass-spring model to load (a file or URL), construction a construction file to read, socketport
 * (and sockethost, else this machine) the peer the socket channel connects to. With a model the
 * view shows the play, pause and stop buttons and the speed slider of its animation, and the meter
 * goes under the console. geometry=hyperbolic shows the hyperbolic plane in its disk (dual=true shows
 * points as their polars and lines as their poles), geometry=elliptic the elliptic plane on the
 * sphere, whose scale and matrix the parameters scal, scalinv and map.. give; a capture is
 * replayed, and a record made, in the Euclidean view only. The File menu opens and saves construction files; the Edit menu undoes,
 * redoes and deletes the selection; the Language menu switches the language of the texts.
 */
public class CindyApplet extends JApplet implements ActionListener, LocaleListener,
    ParameterSource {

  /**
   * The languages the Language menu offers.
   */
  private static final String[] LANGUAGES = {"en", "de"};

  /**
   * The menu bar's font and the margin on either side of a menu's label: the bar is drawn in one
   * row, and what does not fit into the window is cut off.
   */
  private static final Font MENU_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);

  private static final int MENU_MARGIN = 11;

  public Dispatcher dispatcher;

  private CaptureReplayer replayer;

  public void init() {
    dispatcher = new Dispatcher();
    Dispatcher.instances.put(dispatcher.name, dispatcher);
    dispatcher.scriptLog = dispatcher.console;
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
      dispatcher.construction.geometry = AbstractGeometry.HYPERBOLIC;
      view = disk;
    } else if (geometry.equals("elliptic")) {
      SpherePort sphere = new SpherePort(this);
      sphere.setViewSize(w, h);
      dispatcher.construction.geometry = AbstractGeometry.ELLIPTIC;
      view = sphere;
    }
    dispatcher.view = view;
    dispatcher.ports.addElement(view);
    dispatcher.canvas.bind(view);
    port.addDrawable(dispatcher.hardwarePort);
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
    if (getParameter("capture") != null) {
      replayer = new CaptureReplayer(dispatcher, port, 0, 2000);
      replayer.load(this, getParameter("capture"), dispatcher, port);
    }
    if (getParameter("record") != null) {
      try {
        ScriptEventQueue.record(new FileWriter(getParameter("record")), port);
      } catch (IOException e) {
        ErrorDialog.show(e, false, dispatcher);
      }
    }
    Messages.addListener(this);
    onLocale(Messages.getLocale());
    dispatcher.modeSwitch.setValue(dispatcher.modeFactory.create("modes.Move()", null));
    if (getParameter("construction") != null) {
      open(new File(getParameter("construction")));
    }
    if (getParameter("socketport") != null) {
      try {
        SocketConnection connection = new SocketConnection(parameter("sockethost", "127.0.0.1"),
            Integer.parseInt(getParameter("socketport")));
        new SocketReaderThread("socket", connection, ConstructionHandle.lookup(dispatcher.name))
            .start();
      } catch (IOException e) {
        ErrorDialog.show(e, false, dispatcher);
      }
    }
  }

  /**
   * Reads the construction file in place of the construction.
   */
  private void open(File file) {
    try {
      FileReader reader = new FileReader(file);
      dispatcher.construction.directory = file.getAbsoluteFile().getParent();
      dispatcher.construction.fileName = file.getName();
      ConstructionHandle.lookup(dispatcher.name).loadConstruction(reader);
    } catch (IOException e) {
      ErrorDialog.show(e, false, dispatcher);
    }
  }

  private void save(File file) {
    try {
      dispatcher.construction.write(new PrintWriter(new FileWriter(file)), true, null);
      dispatcher.construction.directory = file.getAbsoluteFile().getParent();
      dispatcher.construction.fileName = file.getName();
    } catch (IOException e) {
      ErrorDialog.show(e, false, dispatcher);
    }
  }

  /**
   * Gives the window its title and menus in the language now chosen, and shows the mode's text;
   * the window is made at least as wide as its menu bar.
   */
  public void onLocale(Locale locale) {
    MenuBar bar = new MenuBar();
    Vector menus = dispatcher.modeFactory.createMenus(dispatcher.view);
    for (int i = 0; i < menus.size(); i++) {
      bar.add((Menu) menus.elementAt(i));
    }
    Menu file = new Menu(Messages.translateKey("file"));
    file.add(item("open"));
    file.add(item("save"));
    bar.add(file);
    Menu edit = new Menu(Messages.translateKey("edit"));
    edit.add(item("undo"));
    edit.add(item("redo"));
    edit.add(item("delete"));
    bar.add(edit);
    Menu language = new Menu(Messages.translateKey("language"));
    for (int i = 0; i < LANGUAGES.length; i++) {
      MenuItem item = new MenuItem(Messages.translateKey("locale." + LANGUAGES[i]));
      item.setActionCommand("locale." + LANGUAGES[i]);
      item.addActionListener(this);
      language.add(item);
    }
    bar.add(language);
    Menu window = new Menu(Messages.translateKey("Window"));
    MenuItem inspector = new MenuItem(Messages.getMenuText("inspector"));
    inspector.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispatcher.inspector.show(null);
      }
    });
    window.add(inspector);
    bar.add(window);
    if (replayer != null) {
      bar.add(replay());
    }
    bar.setFont(MENU_FONT);
    Frame frame = (Frame) SwingUtilities.getWindowAncestor(this);
    frame.setMenuBar(bar);
    frame.setMinimumSize(new Dimension(menuBarWidth(bar), 0));
    frame.setTitle(Messages.getName("CindyApplet"));
    if (dispatcher.modeSwitch.getValue() != null)
      ((AbstractMode) dispatcher.modeSwitch.getValue()).dispatchLabel(dispatcher);
  }

  private int menuBarWidth(MenuBar bar) {
    FontMetrics metrics = getFontMetrics(MENU_FONT);
    int width = MENU_MARGIN;
    for (int i = 0; i < bar.getMenuCount(); i++) {
      width += metrics.stringWidth(bar.getMenu(i).getLabel()) + 2 * MENU_MARGIN;
    }
    return width;
  }

  /**
   * The menu of the capture loaded into the view; the replay waits for its Play.
   */
  private Menu replay() {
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
   * The File or Edit menu's item of the id, with Ctrl and the key code of the message id.shortcut.
   */
  private MenuItem item(String id) {
    MenuItem item = new MenuItem(Messages.translateKey(id),
        new MenuShortcut(Integer.parseInt(Messages.getShortcut(id))));
    item.setActionCommand(id);
    item.addActionListener(this);
    return item;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().startsWith("locale."))
      Messages.setLocale(Messages.parseLocale(e.getActionCommand().substring(7)));
    else if (e.getActionCommand().equals("open")) {
      JFileChooser chooser = new JFileChooser(dispatcher.construction.directory);
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        open(chooser.getSelectedFile());
    } else if (e.getActionCommand().equals("save")) {
      JFileChooser chooser = new JFileChooser(dispatcher.construction.directory);
      if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
        save(chooser.getSelectedFile());
    } else if (e.getActionCommand().equals("undo"))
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
