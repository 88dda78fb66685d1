package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * The projection of the disk of a hyperbolic view: the unit circle of the world, the absolute of
 * the Klein model, lies on the circle of radius pixels around origin. Points outside the disk have
 * a screen place too; only points at infinity have none.
 */
public class DiskProjection extends Projection {

  public Point origin = new Point();

  public double radius = 100.0;

  public void toVector(double x, double y, Vec vec) {
    vec.set((x - origin.x) / radius, (y - origin.y) / radius, 1.0);
  }

  public boolean toPoint(Vec vec, Point2D p) {
    double d = vec.zr * vec.zr + vec.zi * vec.zi;
    if (d == 0.0) {
      return false;
    }
    double x = (vec.xr * vec.zr + vec.xi * vec.zi) / d;
    double y = (vec.yr * vec.zr + vec.yi * vec.zi) / d;
    p.setLocation(origin.x + x * radius, origin.y + y * radius);
    return true;
  }
}
