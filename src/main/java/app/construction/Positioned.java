/*
 * Something with a position vector, a direction vector and a fixed flag.
 */
package app.construction;

import de.telnetec.math.Vec;

public interface Positioned {
  public Vec getPoint();

  public Vec getDirection();
  
  public boolean isFixed();
}
