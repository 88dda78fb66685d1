package app.construction;

import static org.junit.Assert.assertEquals;

import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;
import de.telnetec.ports.EuclideanPort;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ScriptCanvasTest {

  /**
   * The dispatcher's canvas bound to a 200x200 view, 20 pixels to the unit, the world origin at
   * pixel (100, 100): what is drawn appears there in the state it was drawn in, until clear.
   */
  @Test
  public void drawingIsPaintedByTheViewInItsState() {
    EuclideanPort port = new EuclideanPort();
    port.setViewSize(200, 200);
    port.transform.scale = 20;
    port.transform.origin.setLocation(100, 100);
    ScriptCanvas canvas = new Dispatcher().canvas;
    canvas.bind(port);

    canvas.setColor(new Vec(0, 0, 1));
    canvas.push();
    // the basis shifts by (2, 1) in script coordinates, whose y axis points up
    Matrix shift = new Matrix().set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 1, 0, 1, 0);
    Matrix back = new Matrix().set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, -2, 0, -1, 0, 1, 0);
    canvas.applyTransform(shift, back);
    canvas.setPointColor(new Vec(1, 0, 0));
    canvas.drawPoint(new Vec(0, 0, 1));
    canvas.pop();
    canvas.drawPoint(new Vec(-2, 0, 1));
    canvas.drawSegment(new Vec(-4, 2, 1), new Vec(-2, 2, 1), false);
    canvas.setOrigin(new Vec(3, 3, 1));
    canvas.drawLine(0, 0, 0, 30);

    BufferedImage image = render(port);
    assertEquals(Color.red.getRGB(), image.getRGB(140, 80));
    assertEquals(Color.blue.getRGB(), image.getRGB(60, 100));
    assertEquals(Color.blue.getRGB(), image.getRGB(50, 140));
    assertEquals(Color.blue.getRGB(), image.getRGB(160, 145));

    canvas.clear();
    assertEquals(Color.white.getRGB(), render(port).getRGB(140, 80));
  }

  private static BufferedImage render(EuclideanPort port) {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    port.paint(image.createGraphics());
    return image;
  }
}
