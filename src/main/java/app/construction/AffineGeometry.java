package app.construction;

import de.telnetec.math.Vec;

/**
 * A geometry with a line at infinity, so that lines can be parallel.
 */
public abstract class AffineGeometry extends AbstractGeometry {

  /**
   * The line at infinity.
   */
  public abstract Vec getLineAtInfinity();
}
