/*
 * Supplies the shared base for drawable constructions and a few static helpers that build geometry
 * through the dispatcher. By default the attribute methods refuse changes and queries, so a
 * subclass that supports them must override them. The helpers `createAt`, `joinElementsSelecting`
 * and `midpoint` each drive a tool or algorithm object through its setup calls and then add the
 * resulting elements to the dispatcher. `createAt` converts pixels into the static `scratch`
 * vector, which every call shares.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.geometry.PGElement;
import de.telnetec.geometry.StringPGPair;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.awt.Graphics2D;
import java.util.Vector;

public abstract class AbstractConstruction implements DrawableElement {
  private static final Logger LOG = Logger.getLogger("de.telnetec.strokes.analyzer.AbstractAnalyzer");
  public StrokeManager owner;
  /**
   * A single static vector shared by all instances; `getAttributes` hands out this same object, so
   * a change made through one caller is seen by every construction.
   */
  public static Vector baseAttributes = new Vector(1);
  private ListenerList listeners = new ListenerList();
  private String name;

  private static Vec scratch = new Vec();
  
  public void addListener(AttributeListener l) {
    listeners.add(l);
  }
    
  public void removeListener(AttributeListener l) {
    listeners.remove(l);
  }

  public Vector getAttributes() {
    return baseAttributes;
  }
  
  /**
   * Attribute and property changes throw by default, so only subclasses that override these accept
   * them.
   */
  public void setAttribute(StringPGPair attr, StringPGPair val) {
    throw new UnsupportedOperationException();
  }
  
  public void setProperty(String key, String val) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Always throws and passes the requested type with a null value. `apply` below passes the
   * rejected value instead.
   */
  public Object query(ResultType type, QueryArgs args) throws AttributeException {
    throw new AttributeException(this, type, null);
  }
  
  public void apply(ResultType type, AttributeValue value) throws InvalidValueException, AttributeException {
    throw new AttributeException(this, type, value);
  }
  
  public AttributedObject[] getChildren() {
    return AttributedObject.EMPTY;
  }
    
  /**
   * Only records the manager as owner; nothing else is refreshed.
   */
  public void update(StrokeManager manager) {
    this.owner = manager;
  }
 
  public String getName() {
    // The simple class name is computed once and cached, e.g. "app.construction.Foo" gives "Foo".
    // For a name without a dot, `lastIndexOf` returns -1, so the whole name is kept.
    if (name == null) {
      name = getClass().getName();
      name = name.substring(name.lastIndexOf('.') + 1);      
    }
    return name;
  }
  
  /**
   * Creates a physical element at the given location.
   */
  public static PhysicalElement createAt(DrawContext ctx, Dispatcher disp, int x, int y) {
    // The tool is set up in this order (elements, draw context, dispatcher) before it is moved to
    // the clicked point.
    SelectionTool builder = new SelectionTool();
    builder.createElements();
    builder.setDrawContext(ctx);
    builder.init(disp);
    // The pixel position is converted into the shared `scratch` vector, so only the most recent
    // call's point is held there.
    ctx.transform.toVector(x, y, scratch);
    builder.moveTo(scratch);
    builder.clearElements();
    // An existing element under the point wins; otherwise a new element is picked against the
    // construction's geometry.
    PGElement el = builder.hasHit() ? builder.pickTopElement() : builder.pickAndClear(disp.construction.getGeometry());
    PhysicalElement pel = null;
    // The element is added only if the construction does not hold it yet. Either way it is cast to
    // `PhysicalElement`, which throws for any other kind.
    if (!disp.construction.elements.contains(el)) 
      pel = (PhysicalElement) disp.addElement(el);
    else
      pel = (PhysicalElement) el;
    
    // A placement is derived from the view's scale only when the element has none, so an existing
    // placement is kept.
    if (pel.getPlacement() == null) {
      pel.setPlacement(Placement.of(((ViewState) ctx.view).scale), disp);
    }
    return pel;
  }
  
  /**
   * Join two elements together with one or several join's.
   */
  public static PGElement joinElements(Dispatcher disp, PGElement a, PGElement b) {
    // Always refreshes the dispatcher afterwards.
    return joinElementsSelecting(disp, a, b, true);
  }
  /**
   * Join two elements together with one or several join's.
   * @param select   whether the dispatcher is refreshed afterwards
   */
  public static PGElement joinElementsSelecting(Dispatcher disp, PGElement a, PGElement b, boolean select) {
    // The `Join` runs through createElements, update, prepare and complete before its outputs are
    // read. `n` ends as the last added output, or null if there is none.
    PGElement n = null;
    BaseFunction c = new Join();
    c.setGeometry(disp.construction.getGeometry());
    c.setParents(new PGElement[] {a,b});
    c.createElements();
    c.update();
    c.prepare();
    c.complete();
    PGElement[] outputs = c.getOutput();
    for (int i = 0; i < outputs.length; i++) {
      outputs[i].appearance = ColorKey.DEFAULT;
      n = disp.addElement(outputs[i]);
    }
    if (select) Dispatcher.notifier.fire(disp);
    return n;
  }
  
  /**
   * Compute the midpoint of two elements 
   */
  public static PGElement midpoint(Dispatcher disp, PGElement a, PGElement b) {
    // The two parents go in through an `ElementFactory`. Only the first output is added, it gets
    // the palette's next color, and the notifier always fires.
    Mid c = new Mid();
    c.setGeometry(disp.construction.getGeometry());    
    ElementFactory ef = new ElementFactory();
    ef.add(a);
    ef.add(b);
    c.applyConstruction(ef);
    PGElement[] outputs = c.createElements();
    c.update();
    c.prepare();
    c.complete();
    PGElement n = disp.addElement(outputs[0]);
    n.appearance = new ColorKey(disp.palette.nextColor());
    Dispatcher.notifier.fire(disp);
    return n;
  }
  
  
  /** Squared distance between {@code (x, y)} and {@code (x0, y0)}. */
  public static int squaredDistance(int x, int y, int x0, int y0)
  {
    // For example, (3,4) against (0,0) gives 9 + 16 = 25. The sum is an int, so differences beyond
    // about 46340 in either axis wrap around.
    return (x - x0)*(x - x0) + (y - y0)*(y - y0);
  }

  /**
   * No dispatcher setup is needed by default.
   */
  public void attach(Dispatcher disp) {
    //nothing to do
  }
    
  //abstract methods, to be implemented by concrete subclasses
  public abstract int getFlags();  
  public abstract AnalyzerPart[] getParts();  
  public abstract void init(Dispatcher disp, DrawContext ctx);
  public abstract void paint(Graphics2D g, int x, int y, int w, int h);
  public abstract int getKind();    
}
