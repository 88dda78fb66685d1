/*
 * Drives construction algorithms through a Dispatcher and checks the positions of their outputs
 * after free points or a reference point are moved with d.construction.add(element, target). The
 * tests cover several cases: midpoints and joins, parallels and perpendiculars, hyperbolic results
 * that come in pairs, picking the other intersection by a reference point, points bound to an arc,
 * traced moves with restart and saved state, and a join that becomes undefined when its points
 * coincide. Positions are compared after dehomogenizing, with a tolerance of 1e-9.
 */
package de.telnetec.algorithms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.construction.AbstractGeometry;
import app.construction.BaseFunction;
import app.construction.ConicElement;
import app.construction.Construction;
import app.construction.ElementFactory;
import app.construction.Line;
import app.construction.PhysicalElement;
import app.construction.PickUtils;
import app.construction.StateList;
import app.construction.Statement;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import org.junit.Test;

public class ConstructionTest {

  private Dispatcher d = new Dispatcher();

  /** A free point, placed as ScribbleBB places one. */
  private PhysicalElement point(double x, double y) {
    // Runs the FreePoint through createElements, attach, end, finish, prepare and complete before
    // adding it. As coincidentPointsGiveNoLine shows, addElement may return a point already
    // standing at the same place instead of the new one.
    FreePoint free = new FreePoint();
    free.createElements();
    free.attach(free.getOutput()[0], new Vec(x, y, 1));
    free.end();
    free.finish();
    free.prepare();
    free.complete();
    return (PhysicalElement) d.addElement(free.getOutput()[0]);
  }

  private PGElement add(BaseFunction algorithm, PGElement... parents) {
    return d.addAlgorithm(algorithm, parents, true);
  }

  /** Builds the algorithm in another geometry, as MultiAdd builds on picked elements. */
  private PGElement[] build(BaseFunction algorithm, AbstractGeometry g, PGElement... picked) {
    ElementFactory factory = new ElementFactory();
    for (PGElement e : picked) {
      factory.add(e);
    }
    algorithm.setGeometry(g);
    ((Definable) algorithm).applyConstruction(factory);
    algorithm.createElements();
    algorithm.update();
    algorithm.prepare();
    algorithm.complete();
    return algorithm.getOutput();
  }

  private static void assertAt(double x, double y, PGElement p) {
    // Dehomogenizing divides by the last coordinate; the imaginary parts must be zero, so a
    // complex solution fails the check.
    Vec v = new Vec(((PhysicalElement) p).position).dehomogenize();
    assertEquals(x, v.xr, 1e-9);
    assertEquals(y, v.yr, 1e-9);
    assertEquals(0, v.xi, 1e-9);
    assertEquals(0, v.yi, 1e-9);
  }

  @Test
  public void dependentsFollowAMovedFreePoint() {
    PhysicalElement a = point(0, 0);
    PhysicalElement b = point(4, 2);
    PGElement line = add(new Join(), a, b);
    PGElement mid = add(new Mid(), a, b);
    assertEquals(1, mid.algorithm.getOutput().length);
    // The midpoint of (0,0) and (4,2) is (2,1).
    assertAt(2, 1, mid);

    d.construction.add(b, new Vec(6, -2, 1));
    assertAt(6, -2, b);
    // After b moves to (6,-2), the midpoint follows to (3,-1).
    assertAt(3, -1, mid);
    assertTrue(line.isIncidentWith(a) && line.isIncidentWith(b));
    // The line is now y = -x/3, which misses (6,2).
    assertFalse(line.isIncidentWith(point(6, 2)));
  }

  @Test
  public void parallelAndPerpendicularPassThroughThePoint() {
    PhysicalElement c = point(1, 3);
    PGElement l = add(new Join(), point(0, 0), point(2, 0));
    // The base line is y = 0, so the parallel through (1,3) is y = 3 and the perpendicular is x =
    // 1.
    PGElement par = add(new Parallel(), l, c);
    PGElement perp = add(new Orthogonal(), l, c);
    assertEquals(1, par.algorithm.getOutput().length);
    assertTrue(par.isIncidentWith(point(-5, 3)));
    assertTrue(perp.isIncidentWith(point(1, -7)));
    // each recorded that the point lies on its line
    assertEquals(2, d.construction.statements.size());
    assertTrue(((Statement) d.construction.statements.get(1)).incident);

    // Moving c to (1,4) shifts the parallel to y = 4; the perpendicular stays x = 1.
    d.construction.add(c, new Vec(1, 4, 1));
    assertTrue(par.isIncidentWith(point(9, 4)));
    assertTrue(perp.isIncidentWith(point(1, 9)));
  }

  @Test
  public void nonEuclideanMidpointsAndParallelsComeInPairs() {
    AbstractGeometry h = AbstractGeometry.HYPERBOLIC;
    PhysicalElement a = point(0, 0);
    PGElement[] mids = build(new Mid(), h, a, point(0.5, 0));
    // the two points at hyperbolic distance atanh(0.5) / 2 from both in the Klein disk
    assertAt(2 + Math.sqrt(3), 0, mids[0]);
    assertAt(2 - Math.sqrt(3), 0, mids[1]);

    PhysicalElement c = point(0, 0.5);
    PGElement[] pars = build(new Parallel(), h, add(new Join(), a, point(0.5, 0)), c);
    assertEquals(2, pars.length);
    // through the point and either end of the line on the absolute
    assertTrue(pars[0].isIncidentWith(c) && pars[1].isIncidentWith(c));
    // The xor requires that exactly one of the two parallels passes through (1,0), the line's end
    // at positive x.
    assertTrue(pars[0].isIncidentWith(point(1, 0)) ^ pars[1].isIncidentWith(point(1, 0)));
  }

  @Test
  public void otherIntersectionIsTheOneAwayFromTheReference() {
    // Both circles have radius 5, with centres (0,0) and (6,0); they meet at (3, ±4), and with the
    // reference at (3,4) the other intersection is (3,-4).
    PGElement c1 = add(new CircleMP(), point(0, 0), point(5, 0));
    PGElement c2 = add(new CircleMP(), point(6, 0), point(1, 0));
    PhysicalElement ref = point(3, 4);
    assertAt(3, -4, add(new OtherIntersectionCC(), c1, c2, ref));
    // The line y = 3 meets the first circle at (±4, 3); (4,3) is nearer the reference (3,4), so
    // the result is (-4,3).
    PGElement l = add(new Join(), point(0, 3), point(1, 3));
    PGElement o = add(new OtherIntersectionCL(), c1, l, ref);
    assertAt(-4, 3, o);

    d.construction.add(ref, new Vec(-3, 4, 1));
    // With the reference moved to (-3,4), the nearer intersection becomes (-4,3), so the result
    // switches to (4,3).
    assertAt(4, 3, o);
  }

  /** The unit circle from (1, 0) through (-1, 0) to (0, 1). */
  private static ConicElement unitArc() {
    ConicElement arc = new ConicElement();
    arc.matrix.set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, -1, 0);
    arc.a.set(1, 0, 1);
    arc.b.set(-1, 0, 1);
    arc.c.set(0, 1, 1);
    return arc;
  }

  @Test
  public void pointOnArcFollowsTheDragAndSnapsToTheNearerEnd() {
    PointOnArc tool = new PointOnArc();
    PGElement p = add(tool, unitArc());

    // A drag of the bound point is a begin, attach, end, finish sequence; positions only update
    // after recalculate.
    tool.begin();
    tool.attach(p, new Vec(-0.6, 0.8, 1));
    tool.end();
    tool.finish();
    d.recalculate();
    assertAt(-0.6, 0.8, p);

    // off the arc
    tool.begin();
    tool.attach(p, new Vec(0.6, 0.8, 1));
    tool.end();
    tool.finish();
    d.recalculate();
    // (0.6,0.8) is 0.632 from the end (0,1) and 0.894 from the end (1,0), so the point snaps to
    // (0,1).
    assertAt(0, 1, p);
  }

  @Test
  public void aMoveIsTracedAlongThePathAndCanGoBackToWhereItStarted() {
    PointOnArc tool = new PointOnArc();
    PGElement p = add(tool, unitArc());
    PGElement mid = add(new Mid(), p, point(0.6, 0));
    d.construction.add(p, new Vec(-0.6, 0.8, 1));
    // More than one iteration shows the move was followed along the arc in steps rather than set
    // in one jump.
    assertTrue(Construction.lastIterations > 1);
    assertAt(-0.6, 0.8, p);
    // The midpoint of (-0.6,0.8) and (0.6,0) is (0,0.4).
    assertAt(0, 0.4, mid);

    d.construction.restartEnabled = true;
    d.construction.add(p, new Vec(0.6, 0.8, 1));
    // With restart enabled, a move toward a target off the arc leaves the construction busy and
    // every position where it started.
    assertTrue(d.construction.busy);
    assertAt(-0.6, 0.8, p);
    assertAt(0, 0.4, mid);

    // what the tool keeps apart from the numbers of the file comes back over them
    StateList kept = new StateList(), now = new StateList();
    // kept is taken before the move, while p is still at (-0.6,0.8), so loading it later brings
    // that position back.
    tool.saveState(new StateList(), kept);
    d.construction.restartEnabled = false;
    d.construction.add(p, new Vec(0.6, 0.8, 1));
    assertAt(0, 1, p);
    tool.saveState(now, now);
    tool.loadState(now, kept);
    d.recalculate();
    assertAt(-0.6, 0.8, p);

    // a point on a circle stays on it, real, when the circle's centre moves
    PhysicalElement m = point(0, 0);
    PGElement c = add(new CircleMP(), m, point(5, 0));
    // pickNearest on the circle at (0,5) gives a point bound to the circle, which is then added.
    PGElement on = d.addElement(PickUtils.pickNearest(new PGElement[] {c}, new Vec(0, 5, 1)));
    d.construction.add(m, new Vec(1, 0, 1));
    assertTrue(on.isVisible() && c.isIncidentWith(on));

    // the next move after the element moved last was deleted
    PhysicalElement b = point(2, 2);
    // p was the element moved last; after it is removed, moving another point must still work.
    d.removeElement(p);
    d.construction.add(b, new Vec(3, 3, 1));
    assertAt(3, 3, b);
  }

  @Test
  public void coincidentPointsGiveNoLine() {
    PhysicalElement a = point(1, 1);
    // A second point at the same place returns the existing element.
    assertSame(a, point(1, 1));
    PhysicalElement b = point(2, 1);
    PGElement line = add(new Join(), a, b);
    PGElement mid = add(new Mid(), a, b);

    // With b on a, the join is undefined and hidden, while the midpoint stays defined at (1,1).
    d.construction.add(b, new Vec(1, 1, 1));
    assertTrue(line.isUndefined());
    assertFalse(line.isVisible());
    assertAt(1, 1, mid);

    d.construction.add(b, new Vec(1, 2, 1));
    assertFalse(line.isUndefined());
    // With b at (1,2), the join is the line x = 1 again.
    assertTrue(line.isIncidentWith(point(1, 5)));
  }
}
