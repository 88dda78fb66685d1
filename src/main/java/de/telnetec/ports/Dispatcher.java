package de.telnetec.ports;

import app.construction.Animation;
import app.construction.ColorKey;
import app.construction.BaseFunction;
import app.construction.CommandFactory;
import app.construction.Console;
import app.construction.Construction;
import app.construction.DeleteAction;
import app.construction.ControllerBase;
import app.construction.ControllerData;
import app.construction.DrawContext;
import app.construction.Formatter;
import app.construction.HardwarePort;
import app.construction.Highlighter;
import app.construction.HitList;
import app.construction.Hook;
import app.construction.Inspector;
import app.construction.JobQueue;
import app.construction.ObjectManager;
import app.construction.ListenerList;
import app.construction.MouseHandlerSource;
import app.construction.ObservableModeSwitch;
import app.construction.ObservableValue;
import app.construction.ObservableModel;
import app.construction.Overlay;
import app.construction.Palette;
import app.construction.ScriptCanvas;
import app.construction.ScriptHost;
import app.construction.Variable;
import app.construction.UndoAddAction;
import app.construction.UndoStack;
import de.telnetec.geometry.PGElement;

import java.applet.AppletContext;
import app.construction.ToggleState;
import de.telnetec.animations.Simulation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Central object of one running construction: it holds the view and the status text.
 */
public class Dispatcher {

  /**
   * Told after every change of a construction.
   */
  public static ChangeNotifier notifier = new ChangeNotifier();

  /**
   * The jobs of the dispatchers, such as the mouse events for their modes, one after the other.
   */
  public static JobQueue jobQueue = new JobQueue();

  /**
   * The dispatchers by their names, for ConstructionHandle.lookup; the start registers its own.
   */
  public static Hashtable instances = new Hashtable();

  /**
   * The name the dispatcher is registered under.
   */
  public String name = "main";

  /**
   * While set, the commands of the socket channel are ignored.
   */
  public boolean locked;

  /**
   * Where the scripts run from outside, such as those of the socket channel, are listed, or null.
   */
  public Console scriptLog;

  /**
   * The mode the user builds in.
   */
  public ObservableModeSwitch modeSwitch = new ObservableModeSwitch("mode", false, this);

  /**
   * Makes the modes from their descriptions, such as "modes.Move()"; one of each.
   */
  public CommandFactory modeFactory = new CommandFactory(this);

  /**
   * The elements the modes picked last.
   */
  public HitList lastPick = new HitList();

  /**
   * Keeps the element shown highlighted, if any.
   */
  public Highlighter highlighter = new Highlighter();

  /**
   * The colours offered for new elements.
   */
  public Palette palette = new Palette();

  /**
   * Where on the screen the mouse was last pressed in a view.
   */
  public Point position = new Point();

  /**
   * The last key typed in a view.
   */
  public String lastKey = "";

  /**
   * The mouse position in the view as the scripts see it, [x, y].
   */
  public Variable mousePosition = new Variable(null);

  public ObjectManager objectManager = new ObjectManager();

  /**
   * The view the construction is shown in.
   */
  public DrawContext view;

  /**
   * All views of the construction.
   */
  public Vector ports = new Vector();

  /**
   * Text of the status bar.
   */
  public ObservableModel status = new ObservableModel("status");

  public Construction construction = new Construction();

  /**
   * The steps the user can undo, the last on top; redoManager holds the steps undone, which
   * redoManager.undo(undoManager) does again.
   */
  public UndoStack undoManager = new UndoStack("Undo");

  public UndoStack redoManager = new UndoStack("Redo");

  /**
   * The elements shown while the user builds, until commit.
   */
  private Vector previews = new Vector();

  /**
   * What the script functions draw on.
   */
  public ScriptCanvas canvas = new ScriptCanvas();

  /**
   * The masses, springs and floor of the construction.
   */
  public Simulation simulation = new Simulation();

  /**
   * The animated objects the animation steps.
   */
  public ListenerList simulationListeners = new ListenerList();

  /**
   * The state of the animation controller's buttons and slider.
   */
  public ControllerData controllerData = new ControllerData();

  /**
   * The same state, as the script functions name it (resetclock sets its counter).
   */
  public ControllerData controller = controllerData;

  /**
   * The animation of the construction.
   */
  public Animation animation = new Animation(this);

  /**
   * The steps a second the animation runs at, as its timer measures them; 0 until the next tick.
   */
  public double animationSpeed;

  /**
   * How often the animation controller started to play.
   */
  public int moveCount;

  /**
   * What the animation controller does: 4 after it started to play, 5 after it stopped.
   */
  public ObservableValue state = new ObservableValue("state", 0);

  /**
   * Elements that run a timer or repaint on their own; an animated element is kept out of them,
   * since the animation steps it.
   */
  public Vector timers = new Vector();

  public Vector repaintListeners = new Vector();

  /**
   * Whether controls may be laid over the view.
   */
  public ToggleState overlayToggle = new ToggleState();

  /**
   * The controls refreshed each time the construction is shown anew.
   */
  public Vector controllers = new Vector();

  /**
   * The overlays on the view, with the component each shows.
   */
  private Hashtable overlays = new Hashtable();

  /**
   * The wires drawn over the view.
   */
  public HardwarePort hardwarePort = new HardwarePort(this);

  /**
   * How numbers are written for the user.
   */
  public Formatter displayFormat = Formatter.defaultFormatter;

  /**
   * Where the script languages print.
   */
  public Console console = new Console();

  /**
   * The host's context when the program runs as an applet in a browser, else null.
   */
  public AppletContext appletContext;

  /**
   * The threads the construction starts, such as a capture's replay.
   */
  public ThreadGroup threadGroup = new ThreadGroup("dispatcher");

  private Hashtable scriptHosts = new Hashtable();

  /**
   * The attribute listeners told after each change of the construction, the inspector's first.
   */
  public ListenerList listeners = new ListenerList();

  /**
   * Shows and edits the attributes of the selected elements.
   */
  public Inspector inspector = new Inspector(this);

  /**
   * The script language implemented by the named class, created and initialised on first use.
   */
  public ScriptHost getScriptHost(String className) {
    ScriptHost host = (ScriptHost) scriptHosts.get(className);
    if (host == null) {
      try {
        host = (ScriptHost) Class.forName(className).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(className, e);
      }
      host.init(this);
      scriptHosts.put(className, host);
    }
    return host;
  }

  /**
   * The document scripts register their variables in: the construction.
   */
  public Construction getDocument() {
    return construction;
  }

  /**
   * Runs the text as a script of the construction's script language, then shows the construction
   * anew.
   */
  public void runScript(String text) {
    ScriptHost host = getScriptHost("de.telnetec.geometry.formula.CindyScriptCompiler");
    host.setEnabled(true);
    host.parse(text, "script").evaluate();
    notifier.fire(this);
  }

  /**
   * A construction is read in place of this one: the elements go from the construction and the
   * view, and nothing can be undone.
   */
  public void beginLoading() {
    construction.clear();
    undoManager.clear();
    redoManager.clear();
    recalculate();
  }

  /**
   * Shows the construction that was read, computed anew.
   */
  public void finishLoading() {
    recalculate();
  }

  public void showStatus(String text) {
    status.setValue(text);
  }

  public void fireStateChange(int state) {
    this.state.setValue(state);
  }

  /**
   * Starts anew: no elements and no simulation.
   */
  public void clear() {
    construction = new Construction();
    simulation = new Simulation();
  }

  /**
   * Lays the overlay's widget over the view at its place, with its mouse listeners; once.
   */
  public void addOverlay(Overlay overlay) {
    if (overlays.get(overlay) == null) {
      MouseHandlerSource source = overlay.createHandler();
      Component c = (Component) source.getMouseHandler();
      c.addMouseListener(source.getMouseListener());
      c.addMouseMotionListener(source.getMouseMotionListener());
      Dimension size = c.getPreferredSize();
      Point p = overlay.getLocation();
      c.setBounds(p.x, p.y, size.width, size.height);
      view.add(c);
      view.repaint();
      overlays.put(overlay, c);
    }
  }

  public void removeOverlay(Overlay overlay) {
    Component c = (Component) overlays.remove(overlay);
    if (c != null) {
      view.remove(c);
      view.repaint();
    }
  }

  /**
   * Adds the element and its algorithm to the construction, unless an equal element is there
   * already; returns the element that is in the construction now. An element with the default
   * appearance gets its own copy of it, so that changing it changes no other element.
   */
  public PGElement addElement(PGElement e) {
    for (int i = 0; i < construction.elements.size(); i++) {
      PGElement old = (PGElement) construction.elements.elementAt(i);
      if (old == e || old.isEqualTo(e)) {
        return old;
      }
    }
    if (e.appearance == ColorKey.DEFAULT) {
      e.appearance = new ColorKey(ColorKey.DEFAULT.getColor());
    }
    construction.elements.addElement(e);
    construction.registerOutput(new PGElement[] {e});
    e.kernel = this;
    return e;
  }

  /**
   * Shows the element while the user builds; commit takes it out again.
   */
  public void addPreview(PGElement e) {
    construction.elements.addElement(e);
    construction.registerOutput(new PGElement[] {e});
    previews.addElement(e);
  }

  /**
   * Ends building: the previews leave the construction, and their names are free again.
   */
  public void commit() {
    for (int i = 0; i < previews.size(); i++) {
      removeElement((PGElement) previews.elementAt(i));
      ((PGElement) previews.elementAt(i)).name = "";
    }
    previews.removeAllElements();
  }

  public void removeElement(PGElement e) {
    construction.remove(e);
    labels.remove(e);
  }

  /**
   * The texts registered at the dispatcher, which run their script when clicked, each with the
   * element it is the label for.
   */
  public Hashtable labels = new Hashtable();

  /**
   * The element the text registered next is the label for.
   */
  private PGElement labelled;

  public void setLabelled(PGElement e) {
    labelled = e;
  }

  /**
   * Registers the text as the label for the element setLabelled named. The text keeps this as
   * its hook, which registers it again when it comes back after a deletion.
   */
  public void registerLabel(final PGElement text) {
    final PGElement label = labelled;
    labels.put(text, label);
    text.hook = new Hook() {
      public void attach(Dispatcher dispatcher) {
        dispatcher.setLabelled(label);
        dispatcher.registerLabel(text);
      }
    };
  }

  /**
   * Builds the algorithm on the parents in the construction's geometry and adds its outputs;
   * returns the first of them as it is in the construction. With notify the change is told.
   */
  public PGElement addAlgorithm(BaseFunction algorithm, PGElement[] parents, boolean notify) {
    algorithm.setGeometry(construction.getGeometry());
    algorithm.setParents(parents);
    PGElement[] output = algorithm.createElements();
    algorithm.prepare();
    algorithm.complete();
    PGElement first = addElement(output[0]);
    for (int i = 1; i < output.length; i++) {
      addElement(output[i]);
    }
    if (notify) {
      notifier.fire(this);
    }
    return first;
  }

  /**
   * Records the elements added since the construction had known elements as one step the user
   * can undo; what was undone before can no longer be redone.
   */
  public void recordAdd(int known) {
    Vector added = new Vector(construction.elements.subList(known, construction.elements.size()));
    undoManager.push(new UndoAddAction(this, added));
    redoManager.clear();
  }

  /**
   * Deletes the selected elements and the elements computed from them, as one step the user can
   * undo; with nothing selected nothing happens.
   */
  public void deleteSelection() {
    Vector deleted = new Vector();
    Vector names = new Vector();
    for (int i = 0; i < construction.elements.size(); i++) {
      PGElement e = (PGElement) construction.elements.elementAt(i);
      boolean gone = e.selected;
      for (int j = 0; e.algorithm != null && j < e.algorithm.parents.length; j++) {
        gone |= deleted.contains(e.algorithm.parents[j]);
      }
      if (gone) {
        deleted.addElement(e);
        names.addElement(e.name);
      }
    }
    if (deleted.isEmpty()) {
      return;
    }
    DeleteAction delete = new DeleteAction(this, deleted, names);
    delete.scheduleDelete();
    undoManager.push(delete);
    redoManager.clear();
  }

  public void repaint() {
    view.repaint();
  }

  /**
   * Tells that the construction changed: it is computed and shown anew.
   */
  public void dispatch() {
    notifier.fire(this);
  }

  /**
   * Tells that the element changed: the construction is computed and shown anew.
   */
  public void dispatch(PGElement e) {
    notifier.fire(this);
  }

  /**
   * Computes the construction anew and shows it.
   */
  public void recalculate() {
    construction.update();
    if (view != null) {
      view.refresh(construction.elements);
    }
    for (int i = 0; i < controllers.size(); i++) {
      ((ControllerBase) controllers.elementAt(i)).refresh(this);
    }
  }
}
