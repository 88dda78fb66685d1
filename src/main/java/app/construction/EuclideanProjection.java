package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * The projection of a Euclidean view: the world origin lies on the pixel origin and one world unit
 * is scale pixels long. As on the screen, the y axis of the world points down; scripts see it
 * pointing up (PhysicalElement.toValue).
 */
public class EuclideanProjection extends ViewState {

  public Point origin = new Point();

  public void toVector(double x, double y, Vec vec) {
    vec.set((x - origin.x) / scale, (y - origin.y) / scale, 1.0);
  }

  /**
   * The x and y of the vector are divided by its complex z; points at infinity give false.
   */
  public boolean toPoint(Vec vec, Point2D p) {
    double d = vec.zr * vec.zr + vec.zi * vec.zi;
    if (d == 0.0) {
      return false;
    }
    double x = (vec.xr * vec.zr + vec.xi * vec.zi) / d;
    double y = (vec.yr * vec.zr + vec.yi * vec.zi) / d;
    p.setLocation(origin.x + x * scale, origin.y + y * scale);
    return true;
  }
}
