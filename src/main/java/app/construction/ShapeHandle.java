package app.construction;

import de.telnetec.math.Vec;

/**
 * A geometry that computes the midpoint of two points itself.
 */
public interface ShapeHandle {

  /**
   * mid = the midpoint of a and b.
   */
  public void computeMidpoint(Vec a, Vec b, Vec mid);
}
