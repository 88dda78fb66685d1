package app.construction;

import de.telnetec.math.Vec;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * Maps between the screen pixels of a view and the homogeneous world coordinates.
 */
public abstract class Projection {

  public void toVector(Point p, Vec vec) {
    toVector(p.x, p.y, vec);
  }

  public abstract void toVector(double x, double y, Vec vec);

  /**
   * Returns false when the vector has no screen position.
   */
  public abstract boolean toPoint(Vec vec, Point2D p);
}
