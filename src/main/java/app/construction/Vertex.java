package app.construction;

import de.telnetec.api.CindyObject;

import java.awt.Color;
import java.awt.Point;

/**
 * A vertex of the construction's graph: a point, handled through its CindyObject.
 */
public class Vertex {

  private CindyObject point;

  public Vertex(CindyObject point) {
    this.point = point;
  }

  /**
   * Where the point lies in the view of its dispatcher, in pixels.
   */
  public Point getLocation() {
    Point p = new Point();
    point.getElement().kernel.view.transform.toPoint(
        ((PhysicalElement) point.getElement()).position, p);
    return p;
  }

  public String getName() {
    return point.getElement().getName();
  }

  public void setColor(Color color) {
    point.setColor(color);
  }

  public String toString() {
    return getName();
  }
}
