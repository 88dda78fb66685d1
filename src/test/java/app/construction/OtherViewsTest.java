package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Join;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;
import de.telnetec.ports.HyperbolicPort;
import de.telnetec.ports.SpherePort;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import org.junit.Test;

public class OtherViewsTest {

  private Dispatcher dispatcher = new Dispatcher();

  private PhysicalElement point(double x, double y, Color color) {
    PhysicalElement p =
        (PhysicalElement) dispatcher.addAlgorithm(new FreePoint(), new PGElement[0], false);
    p.moveTo(new Vec(x, y, 1));
    p.appearance = new ColorKey(color);
    return p;
  }

  private BufferedImage render(DrawContext view) {
    dispatcher.view = view;
    Dispatcher.notifier.fire(dispatcher);
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    view.paint(image.createGraphics());
    return image;
  }

  /**
   * The disk of a 200x200 view has radius 90 around (100, 100): the unit circle of the world, the
   * absolute, lies on its rim. In dual mode a point is shown as its polar line.
   */
  @Test
  public void hyperbolicViewShowsTheKleinDisk() {
    HyperbolicPort disk = new HyperbolicPort(false);
    disk.setViewSize(200, 200);
    Point p = new Point();
    assertTrue(disk.transform.toPoint(new Vec(0.5, -0.5, 1), p));
    assertEquals(new Point(145, 55), p);
    Vec v = new Vec();
    disk.transform.toVector(145, 55, v);
    assertTrue(v.sameAs(new Vec(1, -1, 2)));

    dispatcher.construction.geometry = AbstractGeometry.HYPERBOLIC;
    PhysicalElement a = point(0.5, 0, Color.red);
    PGElement line =
        dispatcher.addAlgorithm(new Join(), new PGElement[] {a, point(0.5, 0.5, Color.red)}, false);
    line.appearance = new ColorKey(Color.green);
    point(0.95, -0.9, Color.blue);
    // x = 1.05 misses the disk
    dispatcher.addAlgorithm(new Join(),
        new PGElement[] {point(1.05, 0, Color.red), point(1.05, 0.5, Color.red)}, false);
    BufferedImage image = render(disk);
    assertTrue(ViewTest.drawnNear(image, 145, 100, Color.red));
    // the line is the chord between (0.5, -0.87) and (0.5, 0.87) on the rim
    assertEquals(Color.green.getRGB(), image.getRGB(145, 30));
    assertEquals(Color.green.getRGB(), image.getRGB(145, 170));
    assertEquals(Color.white.getRGB(), image.getRGB(145, 15));
    assertEquals(Color.white.getRGB(), image.getRGB(145, 185));
    assertEquals(Color.white.getRGB(), image.getRGB(194, 60));
    // the rim
    assertEquals(Color.darkGray.getRGB(), image.getRGB(100, 10));
    // b lies outside the disk: shown, but not hit
    assertTrue(ViewTest.drawnNear(image, 185, 19, Color.blue));
    HitList hits = new HitList();
    disk.collectHits(hits, 185, 19);
    assertEquals(0, hits.size());

    // dual: the point (0.95, 0) is shown as its polar x = 1 / 0.95
    HyperbolicPort dual = new HyperbolicPort(true);
    dual.setViewSize(200, 200);
    point(0.95, 0, Color.magenta);
    image = render(dual);
    assertEquals(Color.magenta.getRGB(), image.getRGB(195, 150));
  }

  /**
   * Named parameters that the sphere reads and writes.
   */
  private static class Params extends Hashtable implements ParameterSource {
    public String getParameter(String name) {
      return (String) get(name);
    }
  }

  /**
   * The sphere of a 200x200 view has radius 90 around (100, 100); the world point (x, y, 1), with
   * x and y divided by the scale, lies on it at (x, y, 1) / |(x, y, 1)|, seen from above.
   */
  @Test
  public void sphereMapsThePlaneOntoTheSphereAndBack() {
    Params params = new Params();
    params.put("scal", "2");
    params.put("scalinv", "0.5");
    SpherePort sphere = new SpherePort(params);
    sphere.setViewSize(200, 200);
    // (1.5, 0, 1) is (0.75, 0, 1) scaled, on the sphere at (0.6, 0, 0.8)
    Point p = new Point();
    assertTrue(sphere.transform.toPoint(new Vec(1.5, 0, 1), p));
    assertEquals(new Point(154, 100), p);
    Vec v = new Vec();
    sphere.transform.toVector(154, 100, v);
    assertTrue(v.sameAs(new Vec(1.5, 0, 1)));
  }

  /**
   * The Text mode puts a text where it is released; its script, set in the inspector, runs when
   * the text is clicked in the Move mode, and here writes the text's value.
   */
  @Test
  public void clickOnATextRunsItsScript() throws Exception {
    EuclideanPort port = new EuclideanPort();
    port.setViewSize(200, 200);
    port.transform.origin.setLocation(100, 100);
    dispatcher.view = port;
    Vec at = new Vec();
    port.transform.toVector(100, 100, at);
    dispatcher.modeFactory.create("modes.AddText()", null).onMouseReleased(
        new MouseEvent(port, MouseEvent.MOUSE_RELEASED, 0, 0, 100, 100, 1, false), at, port);
    CindyScriptText text = (CindyScriptText) dispatcher.construction.lookup("a");
    assertEquals("a", text.content.getText());
    text.apply(CindyScriptText.scriptProperty, new StringSource() {
      public String getString() {
        return "a.text = 6 * 7";
      }
    });

    // the button's box lies above and right of the text's place
    dispatcher.modeFactory.create("modes.Move()", null).onMouseClicked(
        new MouseEvent(port, MouseEvent.MOUSE_CLICKED, 0, 0, 110, 90, 1, false), at, port);
    assertEquals("42", text.content.getText());
    assertTrue(text.isPressed());
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    assertEquals(port.palette.getHighlightColor().getRGB(), image.getRGB(125, 70));
  }
}
