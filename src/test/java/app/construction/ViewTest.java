/*
 * Paints construction elements into a fresh 200x200 image and checks pixel colours where points, a
 * line and a circle should fall. It also checks that a hidden element is skipped and that a filled
 * polygon's hit test follows a moved vertex. World (x, y) maps to pixel (100 + 20x, 100 + 20y), so
 * world (2, 0) is pixel (140, 100). After each change, Dispatcher.notifier is fired before the
 * next render.
 */
package app.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.telnetec.algorithms.CircleMP;
import de.telnetec.algorithms.FreePoint;
import de.telnetec.algorithms.Join;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class ViewTest {

  private Dispatcher dispatcher;
  private EuclideanPort port;

  /**
   * A 200x200 view, 20 pixels to the unit, the world origin at pixel (100, 100).
   */
  @Before
  public void setUp() {
    dispatcher = new Dispatcher();
    port = new EuclideanPort();
    port.setViewSize(200, 200);
    port.transform.scale = 20;
    port.transform.origin.setLocation(100, 100);
    dispatcher.view = port;
  }

  /**
   * Adds a parentless free point, places it, and colours it red so its pixels can be told apart
   * from the line, circle and background.
   */
  private PhysicalElement point(double x, double y) {
    PhysicalElement p =
        (PhysicalElement) dispatcher.addAlgorithm(new FreePoint(), new PGElement[0], false);
    p.moveTo(new Vec(x, y, 1));
    p.appearance = new ColorKey(Color.red);
    return p;
  }

  private BufferedImage render() {
    // Each call paints the whole view into a new image, so an earlier render's pixels never carry
    // over.
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    return image;
  }

  /**
   * True when a pixel within 1 of (x, y) has the colour.
   */
  static boolean drawnNear(BufferedImage image, int x, int y, Color color) {
    for (int i = -1; i <= 1; i++) {
      for (int j = -1; j <= 1; j++) {
        if (image.getRGB(x + i, y + j) == color.getRGB()) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void elementsArePaintedWhereTheyAre() {
    PhysicalElement a = point(0, 0);
    PhysicalElement b = point(2, 0);
    PGElement line = dispatcher.addAlgorithm(new Join(), new PGElement[] {a, b}, false);
    line.appearance = new ColorKey(Color.green);
    PGElement circle = dispatcher.addAlgorithm(new CircleMP(), new PGElement[] {a, b}, false);
    circle.appearance = new ColorKey(Color.blue);
    Dispatcher.notifier.fire(dispatcher);

    BufferedImage image = render();
    // Point b at world (2, 0) lands exactly on pixel (140, 100).
    assertEquals(Color.red.getRGB(), image.getRGB(140, 100));
    // The line runs past b; pixel (180, 100) is world (4, 0).
    assertTrue(drawnNear(image, 180, 100, Color.green));
    // the top and the left of the circle of radius 2 around a
    assertTrue(drawnNear(image, 100, 60, Color.blue));
    // The circle's leftmost point, world (-2, 0), also lies on the line, so either colour may be
    // painted on top there.
    assertTrue(drawnNear(image, 60, 100, Color.blue) || drawnNear(image, 60, 100, Color.green));
    // Pixel (128, 128) is world (1.4, 1.4), at distance about 1.98 from a, which is close to the
    // radius 2.
    assertTrue(drawnNear(image, 128, 128, Color.blue));
    // World (-4, 3.5) is far from every element, so it keeps the white background.
    assertEquals(Color.white.getRGB(), image.getRGB(20, 170));

    line.hidden = true;
    image = render();
    assertFalse(drawnNear(image, 180, 100, Color.green));
    // Only the hidden line disappears; the circle is still painted.
    assertTrue(drawnNear(image, 100, 60, Color.blue));
  }

  @Test
  public void movedPolygonIsHitWhereItIsNow() {
    PhysicalElement a = point(0, 0);
    PhysicalElement b = point(2, 0);
    PhysicalElement c = point(0, 2);
    // The triangle's vertices at world (0,0), (2,0), (0,2) sit at pixels (100,100), (140,100),
    // (100,140), so (110,110) is inside and (150,155) is outside.
    PolygonGeometry triangle = new PolygonGeometry();
    triangle.vertices.addElement(a);
    triangle.vertices.addElement(b);
    triangle.vertices.addElement(c);
    triangle.appearance = new ColorKey(Color.yellow);
    triangle.appearance.filled = true;
    dispatcher.addElement(triangle);
    Dispatcher.notifier.fire(dispatcher);
    render();
    // The element view is fetched once and reused after the move, so its contains must reflect the
    // vertices as they are now, not as they were at the first render.
    ElementView view = (ElementView) port.views.elementAt(0);
    assertTrue(view.contains(110, 110));
    assertFalse(view.contains(150, 155));

    b.moveTo(new Vec(4, 4, 1));
    Dispatcher.notifier.fire(dispatcher);
    BufferedImage image = render();
    // With b at pixel (180,180), the edges through it bound x = 150 between y = 150 and y = 165,
    // so (150,155) is now inside.
    assertTrue(view.contains(150, 155));
    assertEquals(Color.yellow.getRGB(), image.getRGB(150, 155));
  }
}
