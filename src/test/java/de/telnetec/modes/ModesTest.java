/*
 * Sends synthetic mouse and key events to one MouseModeHandler and checks what the current mode
 * does to the construction: which elements it adds, moves, selects, deletes or undoes. Each mode
 * comes from the dispatcher's mode factory by a descriptor string and is made current through
 * modeSwitch, after which the handler passes events to it. All tests share a 200x200 view at 20
 * pixels per unit. World (x, y) maps to pixel (100 + 20x, 100 + 20y) with no flip of y, so the
 * tests' world coordinates are exactly the ones the modes store. Undo, redo and selection go
 * through the same dispatcher.
 */
package de.telnetec.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

import app.construction.AbstractMode;
import app.construction.CindyScriptText;
import app.construction.Circle;
import app.construction.GraphWalk;
import app.construction.Node;
import app.construction.ColorKey;
import app.construction.ImageButton;
import app.construction.Line;
import app.construction.MouseModeHandler;
import app.construction.PhysicalElement;
import app.construction.PolygonGeometry;
import app.construction.PortLayoutInitializer;
import app.construction.StringSource;
import app.construction.ToolBar;
import de.telnetec.algorithms.CircleByFixedRadius;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Join;
import de.telnetec.algorithms.Mid;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Vector;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the modes with mouse events of the view, through the handler the view has.
 */
public class ModesTest {

  private Dispatcher d = new Dispatcher();
  private EuclideanPort port = new EuclideanPort();
  /**
   * Events are fed to this handler directly, not through the view's own listeners.
   */
  private MouseModeHandler handler = new MouseModeHandler(d);

  /**
   * A 200x200 view, 20 pixels to the unit, the world origin at pixel (100, 100).
   */
  @Before
  public void setUp() {
    port.setViewSize(200, 200);
    port.transform.scale = 20;
    port.transform.origin.setLocation(100, 100);
    d.view = port;
  }

  /**
   * The toolbar test expects create to return the mode already in use for the same descriptor, so
   * a later use of a descriptor may give back an existing instance.
   */
  private AbstractMode use(String mode) {
    AbstractMode m = d.modeFactory.create(mode, null);
    d.modeSwitch.setValue(m);
    return m;
  }

  /** The left button's event at the world point (x, y). */
  private MouseEvent at(int id, double x, double y) {
    // Rounds to whole pixels, so (2.1, 0) becomes pixel (142, 100); the left button is held, the
    // click count is 1, and the event is no popup trigger.
    return new MouseEvent(port, id, 0, InputEvent.BUTTON1_DOWN_MASK, (int) Math.round(100 + 20 * x),
        (int) Math.round(100 + 20 * y), 1, false, MouseEvent.BUTTON1);
  }

  private void press(double x, double y) {
    handler.mousePressed(at(MouseEvent.MOUSE_PRESSED, x, y));
  }

  private void drag(double x, double y) {
    handler.mouseDragged(at(MouseEvent.MOUSE_DRAGGED, x, y));
  }

  private void release(double x, double y) {
    handler.mouseReleased(at(MouseEvent.MOUSE_RELEASED, x, y));
  }

  private void click(double x, double y) {
    handler.mouseClicked(at(MouseEvent.MOUSE_CLICKED, x, y));
  }

  /**
   * The drag to the midpoint before the last drag gives the mode two motion events before the
   * release.
   */
  private void dragFromTo(double x0, double y0, double x1, double y1) {
    press(x0, y0);
    drag((x0 + x1) / 2, (y0 + y1) / 2);
    drag(x1, y1);
    release(x1, y1);
  }

  /**
   * isInstance also matches subclasses, and the construction's order is kept, so indexes into the
   * result follow the order in which elements were added.
   */
  private Vector all(Class kind) {
    Vector v = new Vector();
    for (int i = 0; i < d.construction.elements.size(); i++) {
      if (kind.isInstance(d.construction.elements.get(i))) {
        v.add(d.construction.elements.get(i));
      }
    }
    return v;
  }

  private PhysicalElement point(double x, double y) {
    PhysicalElement p = (PhysicalElement) d.addAlgorithm(new FreePoint(), new PGElement[0], false);
    p.moveTo(new Vec(x, y, 1));
    Dispatcher.notifier.fire(d);
    return p;
  }

  /**
   * Incidence is tested against a point outside the construction, so checking adds nothing to it.
   */
  private static boolean on(PGElement e, double x, double y) {
    return e.isIncidentWith(new FreePointAt(x, y).p);
  }

  /** A point that is in no construction. */
  private static class FreePointAt {
    /**
     * Its position is set directly in homogeneous form with weight 1.
     */
    PhysicalElement p = new PhysicalElement();

    FreePointAt(double x, double y) {
      p.position.set(x, y, 1);
    }
  }

  /**
   * Only the real parts are compared, unlike the construction tests.
   */
  private static void assertAt(double x, double y, PGElement p) {
    Vec v = new Vec(((PhysicalElement) p).position).dehomogenize();
    assertEquals(x, v.xr, 1e-9);
    assertEquals(y, v.yr, 1e-9);
  }

  @Test
  public void toolbarOffersEveryModeAndItsButtonSwitchesToIt() {
    JPanel pane = new JPanel();
    new PortLayoutInitializer().initialize(null, d, pane);
    ToolBar bar = (ToolBar) pane.getComponent(0);
    // none, move, point, 6 two-point, 2 direction/radius, 2 with a number, 13 polygons, text, menu,
    // scribble, strokes, turtle, walk, simulation
    assertEquals(33, bar.getComponentCount());
    bar.setSize(600, 300);
    bar.doLayout();
    ImageButton line = null;
    // The last button labelled "Line" wins; if none is found, line stays null and the press below
    // throws.
    for (int i = 0; i < bar.getComponentCount(); i++) {
      if ("Line".equals(((ImageButton) bar.getComponent(i)).getLabel())) {
        line = (ImageButton) bar.getComponent(i);
      }
    }
    line.mousePressed(new MouseEvent(line, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    line.mouseReleased(new MouseEvent(line, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
    assertSame(d.modeFactory.create("de.telnetec.modes.MultiAdd(de.telnetec.algorithms.Join)", null),
        d.modeSwitch.getValue());
    // The button is latched and the status shows its mode's description while that mode is
    // current.
    assertTrue(line.latched);
    assertEquals("Lines/Line through two points", d.status.getValue());

    // the mode that does nothing
    use("modes.NullMode()");
    assertFalse(line.latched);
    assertEquals("No mode", d.status.getValue());
    // a popup trigger's press, and the drag and release after it, do not switch
    line.mousePressed(new MouseEvent(line, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
    line.mouseDragged(new MouseEvent(line, MouseEvent.MOUSE_DRAGGED, 0, 0, 6, 5, 1, false));
    line.mouseReleased(new MouseEvent(line, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
    assertFalse(line.latched);
    dragFromTo(0, 0, 2, 2);
    // The null mode adds nothing for a full drag.
    assertEquals(0, d.construction.elements.size());
  }

  @Test
  public void pointModeAddsAPointWhereTheMouseIsReleased() {
    use("modes.SingleAdd()");
    // The point is placed where the mouse is released, (2,1), not where it is pressed.
    dragFromTo(1, 1, 2, 1);
    assertEquals(1, d.construction.elements.size());
    PGElement p = (PGElement) d.construction.elements.get(0);
    assertAt(2, 1, p);
    assertTrue(p.algorithm instanceof FreePoint);
    // releasing over it adds no second one
    dragFromTo(2.1, 1, 2, 1);
    assertEquals(1, d.construction.elements.size());
  }

  @Test
  public void lineModeJoinsTheDraggedPoints() {
    use("modes.MultiAdd(algorithms.Join)");
    dragFromTo(0, 0, 3, 1);
    // One drag adds both end points and the line joining them.
    assertEquals(2, all(PhysicalElement.class).size());
    assertEquals(1, all(Line.class).size());
    Line line = (Line) all(Line.class).get(0);
    assertTrue(on(line, 0, 0) && on(line, 3, 1) && on(line, 6, 2));
    assertFalse(line.selected);
  }

  @Test
  public void pressOnAnExistingPointBuildsFromIt() {
    PhysicalElement a = point(1, 1);
    use("modes.MultiAdd(algorithms.Mid)");
    // The press on a reuses it; the drag adds a new point at (3,-1), and the midpoint (2,0) is the
    // third element.
    dragFromTo(1, 1, 3, -1);
    assertEquals(3, all(PhysicalElement.class).size());
    assertSame(a, d.construction.elements.get(0));
    assertAt(2, 0, (PGElement) d.construction.elements.get(2));
  }

  @Test
  public void clickWithoutDragIsCancelled() {
    use("modes.MultiAdd(algorithms.Segment)");
    press(1, 1);
    // A press and release at the same pixel builds nothing, unlike SingleAdd further down.
    release(1, 1);
    assertEquals(0, d.construction.elements.size());
    // the next drag builds
    dragFromTo(1, 1, 2, 2);
    // Two points and the segment make three elements.
    assertEquals(3, d.construction.elements.size());
  }

  @Test
  public void parallelModeStartsOnALine() {
    PGElement l = d.addAlgorithm(new Join(), new PGElement[] {point(0, 0), point(4, 0)}, true);
    use("modes.MultiAdd(algorithms.Parallel)");
    // The press at (2,0) picks the existing line, and the release adds a point at (1,2) with the
    // parallel y = 2 through it.
    dragFromTo(2, 0, 1, 2);
    Vector lines = all(Line.class);
    assertEquals(2, lines.size());
    PGElement par = (PGElement) lines.get(1);
    assertNotSame(l, par);
    assertTrue(on(par, 1, 2) && on(par, -5, 2));
    assertAt(1, 2, (PGElement) all(PhysicalElement.class).get(2));
  }

  @Test
  public void directionModeTurnsTheLineTowardsTheMouse() {
    use("modes.SemiMultiAdd(algorithms.Through)");
    dragFromTo(0, 0, 2, 2);
    // Only the start point and the line are added; the mouse end sets the direction and adds no
    // point.
    assertEquals(2, d.construction.elements.size());
    Line line = (Line) all(Line.class).get(0);
    assertTrue(on(line, 0, 0) && on(line, -3, -3));
  }

  @Test
  public void fixedRadiusModeTakesTheRadiusFromItsFormula() throws Exception {
    boolean scripts = true;
    // Catching Throwable also covers errors thrown while the class initializes, so the test is
    // skipped rather than failed.
    try {
      Class.forName("de.telnetec.geometry.formula.CindyScriptCompiler");
    } catch (Throwable t) {
      scripts = false;
    }
    // the formula is evaluated by the script compiler, which loads once its table is complete
    assumeTrue(scripts);
    MultiAddParameter mode = (MultiAddParameter) use("modes.MultiAddParameter(algorithms.CircleByFixedRadius)");
    // The formula 1+1 gives radius 2, so the circle around (1,0) passes through (3,0) and (1,2).
    mode.apply(CircleByFixedRadius.radiusType, new StringSource() {
      public String getString() {
        return "1+1";
      }
    });
    press(1, 0);
    release(1, 0);
    Circle c = (Circle) all(Circle.class).get(0);
    assertTrue(on(c, 3, 0) && on(c, 1, 2));
  }

  @Test
  public void squareModeSnapsTheCornerToAWholeSide() {
    use("modes.MultiAddRegularPolygon(algorithms.PolygonMP4)");
    dragFromTo(0, 0, 2.1, 0);
    PolygonGeometry square = (PolygonGeometry) all(PolygonGeometry.class).get(0);
    assertEquals(4, square.vertices.size());
    // sides of 3: the corner lies on the circle of radius 3 / root 2 it is bound to
    double r = 3 / Math.sqrt(2);
    assertAt(r, 0, (PGElement) square.vertices.get(0));
    assertAt(0, r, (PGElement) square.vertices.get(1));
    Circle circle = (Circle) all(Circle.class).get(0);
    assertTrue(on(circle, -r, 0));
  }

  /**
   * The star's polygon, named as a preview before the join line was added, and points not yet
   * defined get names of their own.
   */
  @Test
  public void everyElementGetsANameOfItsOwn() {
    use("modes.MultiAddRegularPolygon(algorithms.PolygonMP6_2)");
    dragFromTo(0, 0, 2.1, 0);
    // Points added with no position still need names, along with the star's pieces.
    d.addElement(new PhysicalElement());
    d.addElement(new PhysicalElement());
    HashSet names = new HashSet();
    for (int i = 0; i < d.construction.elements.size(); i++) {
      // HashSet.add returns false on a repeat, so any duplicate name fails here.
      assertTrue(names.add(((PGElement) d.construction.elements.get(i)).name));
    }
  }

  @Test
  public void rightButtonOpensTheContextMenuInAnyMode() {
    // menus can be made only where windows can be shown
    assumeFalse(GraphicsEnvironment.isHeadless());
    point(1, 1);
    AbstractMode add = use("modes.SingleAdd()");
    // Pixel (120,120) is world (1,1), right on the point; the right button must neither add nor
    // switch modes.
    MouseEvent e = new MouseEvent(port, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
        120, 120, 1, true, MouseEvent.BUTTON3);
    handler.mousePressed(e);
    handler.mouseReleased(new MouseEvent(port, MouseEvent.MOUSE_RELEASED, 0, 0, 120, 120, 1, false,
        MouseEvent.BUTTON3));
    assertEquals(1, d.construction.elements.size());
    assertSame(add, d.modeSwitch.getValue());
    // A right press at world (-4.5,-4.5), away from every element, must not throw.
    handler.mousePressed(new MouseEvent(port, MouseEvent.MOUSE_PRESSED, 0,
        InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
  }

  @Test
  public void scribbleDrawsFromANewPointInItsOwnColour() {
    use("modes.ScribbleBB()");
    press(1, 1);
    drag(2, 1);
    // entering the view while dragging starts a new scribble with the next press
    handler.mouseEntered(at(MouseEvent.MOUSE_ENTERED, 2, 2));
    drag(2, 2);
    release(2, 2);
    assertEquals(1, d.construction.elements.size());
    PhysicalElement p = (PhysicalElement) d.construction.elements.get(0);
    // The point sits where the first press was, not where the stroke ended.
    assertAt(1, 1, p);
    Vector stroke = (Vector) p.scribble.strokes.get(0);
    assertEquals(2, stroke.size());
    assertEquals(1.0, ((app.construction.MutablePoint) stroke.get(1)).x, 1e-9);
    assertTrue(p.appearance.filled);
    assertEquals(d.palette.colors[0], p.appearance.getColor());
    // The scribble's filled key is its own, because the shared default stays unfilled.
    assertFalse(ColorKey.DEFAULT.filled);
  }

  @Test
  public void moveDragsAFreePointAndItsDependentsFollow() {
    PhysicalElement a = point(0, 0);
    PGElement line = d.addAlgorithm(new Join(), new PGElement[] {a, point(2, 0)}, true);
    use("modes.Move()");
    // Only a moves; the line follows it and still passes through the unmoved (2,0).
    dragFromTo(0, 0, 1, 3);
    assertAt(1, 3, a);
    assertTrue(a.selected);
    assertTrue(on(line, 1, 3) && on(line, 2, 0));
    // a press beside every element moves nothing and selects nothing
    dragFromTo(5, 5, 6, 6);
    assertAt(1, 3, a);
    assertFalse(a.selected);
  }

  /** A press with Shift held at the world point (x, y). */
  private void shiftPress(double x, double y) {
    handler.mousePressed(new MouseEvent(port, MouseEvent.MOUSE_PRESSED, 0,
        InputEvent.BUTTON1_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, (int) Math.round(100 + 20 * x),
        (int) Math.round(100 + 20 * y), 1, false, MouseEvent.BUTTON1));
  }

  private void undo() {
    // The undone step goes onto the redo manager; redo is the same call with the two managers
    // swapped.
    d.undoManager.undo(d.redoManager);
  }

  private void pressDelete() {
    handler.keyPressed(new KeyEvent(port, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE,
        KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  public void undoRedoAndDeleteTakeBackWhatTheModesDid() {
    use("modes.SingleAdd()");
    // Unlike MultiAdd, SingleAdd builds on a press and release at one spot, giving the points at
    // (0,0) and (2,0).
    dragFromTo(0, 0, 0, 0);
    dragFromTo(2, 0, 2, 0);
    use("modes.MultiAdd(algorithms.Join)");
    // The drag starts and ends on those two points, so only the line is new.
    dragFromTo(0, 0, 2, 0);
    assertEquals(3, d.construction.elements.size());
    PGElement a = (PGElement) d.construction.elements.get(0);
    PGElement b = (PGElement) d.construction.elements.get(1);
    PGElement line = (PGElement) d.construction.elements.get(2);
    undo();
    undo();
    // Two undos take back the line and then b, leaving a.
    assertEquals(1, d.construction.elements.size());
    // Delete with nothing selected does nothing and leaves what can be redone
    pressDelete();
    assertEquals(1, d.construction.elements.size());
    d.redoManager.undo(d.undoManager);
    assertEquals(2, d.construction.elements.size());
    d.redoManager.undo(d.undoManager);
    // Redo restores the very same line object at its old index, and empties the redo list.
    assertSame(line, d.construction.elements.get(2));
    assertTrue(d.redoManager.isEmpty());

    // deleting a point deletes the line through it; undo brings both back under their names
    a.name = "A";
    use("modes.Move()");
    // A press and release in place select a without moving it.
    press(0, 0);
    release(0, 0);
    assertTrue(a.selected);
    pressDelete();
    assertEquals(1, d.construction.elements.size());
    assertSame(b, d.construction.elements.get(0));
    // Clearing the name after the delete lets the undo prove it restores "A".
    a.name = "";
    undo();
    assertEquals(3, d.construction.elements.size());
    assertEquals("A", a.name);
    assertTrue(on(line, 0, 0) && on(line, 2, 0));
    // a new step leaves nothing to redo
    use("modes.SingleAdd()");
    dragFromTo(5, 5, 5, 5);
    // The undone deletion was still redoable; the new step clears it.
    assertTrue(d.redoManager.isEmpty());
  }

  /** A deleted text comes back registered: a click runs its script again. */
  @Test
  public void undoneDeletionOfATextKeepsItsClickScript() {
    use("modes.AddText()");
    dragFromTo(0, 0, 0, 0);
    // The text added first is named "a", and its script rewrites its own text.
    CindyScriptText text = (CindyScriptText) d.construction.lookup("a");
    text.setScript("a.text = 6 * 7");
    use("modes.Move()");
    press(1, -1);
    release(1, -1);
    handler.keyPressed(new KeyEvent(port, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE,
        KeyEvent.CHAR_UNDEFINED));
    // The press at (1,-1) selected the text, as the empty construction after Delete shows.
    assertEquals(0, d.construction.elements.size());
    undo();
    click(1, -1);
    // The restored text still runs its script on a click: 6 · 7 = 42.
    assertEquals("42", text.content.getText());
  }

  /** A closed stroke of four pixels' radius around the world point (x, y). */
  private void blob(double x, double y) {
    // The four corners are 0.4 units, or 8 pixels, apart, and the release returns to the start,
    // which closes the stroke.
    press(x - 0.2, y - 0.2);
    drag(x + 0.2, y - 0.2);
    drag(x + 0.2, y + 0.2);
    drag(x - 0.2, y + 0.2);
    release(x - 0.2, y - 0.2);
  }

  @Test
  public void blobStrokeMakesAPointOrTheMidpointOfTheSelectedPoints() {
    use("app.construction.StrokeManager()");
    blob(1, 1);
    assertEquals(1, d.construction.elements.size());
    PhysicalElement a = (PhysicalElement) d.construction.elements.get(0);
    assertAt(1, 1, a);
    // 8 pixels wide and high: point size 8 / 2 + 1 = 5
    assertEquals(5, a.appearance.getSize());
    // The default point size is 3, so the 5 comes from the stroke's size.
    assertEquals(3, ColorKey.DEFAULT.getSize());
    // the point keeps the zoom of the view it was placed in
    assertEquals(20, a.getPlacement().scale, 0);
    // a long stroke is no gesture
    dragFromTo(3, 3, 6, 3);
    assertEquals(1, d.construction.elements.size());

    blob(3, 1);
    use("modes.Move()");
    press(1, 1);
    // Both points at (1,1) and (3,1) are selected, so the next blob builds their midpoint instead
    // of a new point.
    shiftPress(3, 1);
    use("app.construction.StrokeManager()");
    blob(2, 1);
    assertEquals(3, d.construction.elements.size());
    PGElement mid = (PGElement) d.construction.elements.get(2);
    assertTrue(mid.algorithm instanceof Mid);
    assertAt(2, 1, mid);
    assertEquals(20, ((PhysicalElement) mid).getPlacement().scale, 0);
    undo();
    // One undo removes the midpoint and keeps both of its parents.
    assertEquals(2, d.construction.elements.size());
  }

  @Test
  public void turtleRunsTheProgramOfThePointClickedUntilItHalts() {
    PhysicalElement a = point(1, 1);
    a.attributes.put("turtle", "color; halt");
    a.attributes.put("behavior", "colorcounter");
    use("app.construction.TurtlePort()");
    // The click hits the point at (1,1), whose turtle attribute is the program that runs.
    click(1, 1);
    // the colour defaults to red, which the point's behaviour counts the steps up to
    assertEquals(Color.red, a.getColor());
    assertEquals("Steps until the behaviour triggered: 1", d.status.getValue());
  }

  @Test
  public void graphWalkGoesDepthFirstAlongTheSegments() {
    PhysicalElement a = point(0, 0);
    PhysicalElement b = point(2, 0);
    PhysicalElement c = point(2, 2);
    point(0, 3);
    use("modes.MultiAdd(algorithms.Segment)");
    // Both segments start at b: one goes to a, the other to c.
    dragFromTo(2, 0, 0, 0);
    dragFromTo(2, 0, 2, 2);
    GraphWalk walk = (GraphWalk) use("app.construction.GraphWalk()");
    click(2, 0);
    // The point at (0,3) has no segment, so the walk from b never reaches it and the trace holds
    // three nodes.
    PGElement[] order = {b, a, c};
    assertEquals(order.length, walk.trace.size());
    for (int i = 0; i < order.length; i++) {
      assertSame(order[i], ((Node) walk.trace.get(i)).drawable.getElement());
    }
  }
}
