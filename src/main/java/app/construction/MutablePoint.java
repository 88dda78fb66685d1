package app.construction;

import java.awt.geom.Point2D;

/**
 * A point with double coordinates x and y, changed in place.
 */
public class MutablePoint extends Point2D.Double {

  public MutablePoint() {
  }

  public MutablePoint(double x, double y) {
    super(x, y);
  }

  public MutablePoint set(MutablePoint pt) {
    setLocation(pt);
    return this;
  }

  public double distanceTo(MutablePoint pt) {
    return distance(pt);
  }
}
