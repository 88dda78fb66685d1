package de.telnetec;

import app.construction.AbstractMode;
import app.construction.CaptureReplayer;
import app.construction.ErrorDialog;
import app.construction.LocaleListener;
import app.construction.Messages;
import app.construction.MouseEventRecorder;
import app.construction.MouseModeHandler;
import app.construction.PortLayoutInitializer;
import app.construction.ScriptEventQueue;
import app.construction.UiSupport;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * The applet: a Euclidean view of the construction with the modes' toolbar and menus and its status
 * bar; the view's mouse and key events go to the mode that is on, first Move. Its parameters name the
 * view's size (width, height), zoom (scale), origin in pixels (originx, originy), grid (mesh,
 * deltaFactor), axes and snap; capture names a capture file to replay (capturetime shows its time),
 * record a file the mouse events are recorded to. The Edit menu undoes, redoes and deletes the
 * selection; the Language menu switches the language of the texts.
 */
public class CindyApplet extends JApplet implements ActionListener, LocaleListener {

  /**
   * The languages the Language menu offers.
   */
  private static final String[] LANGUAGES = {"en", "de"};

  public Dispatcher dispatcher;

  private CaptureReplayer replayer;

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
    dispatcher.view = port;
    dispatcher.ports.addElement(port);
    dispatcher.canvas.bind(port);
    port.addDrawable(dispatcher.hardwarePort);
    MouseModeHandler handler = MouseEventRecorder.getInstance(dispatcher);
    port.addMouseListener(handler);
    port.addMouseMotionListener(handler);
    port.addKeyListener(handler);
    UiSupport.root = this;
    dispatcher.showStatus(Messages.getMessage("CindyApplet"));
    new PortLayoutInitializer().initialize(this, dispatcher, getContentPane());
    if (getParameter("capture") != null) {
      replayer = new CaptureReplayer(dispatcher, port, 0, 2000);
      replayer.load(this, getParameter("capture"), dispatcher, port);
      replayer.setTimeDisplay(Boolean.parseBoolean(parameter("capturetime", "false")));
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
  }

  /**
   * Gives the window its title and menus in the language now chosen, and shows the mode's text.
   */
  public void onLocale(Locale locale) {
    MenuBar bar = new MenuBar();
    Vector menus = dispatcher.modeFactory.createMenus(dispatcher.view);
    for (int i = 0; i < menus.size(); i++) {
      bar.add((Menu) menus.elementAt(i));
    }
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
    if (replayer != null) {
      bar.add(replay());
    }
    Frame frame = (Frame) SwingUtilities.getWindowAncestor(this);
    frame.setMenuBar(bar);
    frame.setTitle(Messages.getName("CindyApplet"));
    if (dispatcher.modeSwitch.getValue() != null)
      ((AbstractMode) dispatcher.modeSwitch.getValue()).dispatchLabel(dispatcher);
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
    if (e.getActionCommand().startsWith("locale."))
      Messages.setLocale(Messages.parseLocale(e.getActionCommand().substring(7)));
    else if (e.getActionCommand().equals("undo"))
      dispatcher.undoManager.undo(dispatcher.redoManager);
    else if (e.getActionCommand().equals("redo"))
      dispatcher.redoManager.undo(dispatcher.undoManager);
    else
      dispatcher.deleteSelection();
  }

  private String parameter(String name, String fallback) {
    String value = getParameter(name);
    return value == null ? fallback : value;
  }
}
