package app.construction;

import de.telnetec.api.CindyObject;

import java.awt.Color;
import java.awt.Point;

/**
 * A vertex of the construction's graph: a point, handled through its CindyObject.
 */
public class Vertex {

  private CindyObject drawable;

  public Vertex(CindyObject drawable) {
    this.drawable = drawable;
  }

  /**
   * Where the point lies in the view of its dispatcher, in pixels.
   */
  public Point getLocation() {
    Point p = new Point();
    drawable.getElement().kernel.view.transform.toPoint(
        ((PhysicalElement) drawable.getElement()).position, p);
    return p;
  }

  public String getName() {
    return drawable.getElement().getName();
  }

  public void setColor(Color color) {
    drawable.setColor(color);
  }

  public String toString() {
    return getName();
  }
}
