package de.telnetec.geometry;

import app.construction.AbstractGeometry;
import app.construction.Matrix;

/**
 * Elliptic geometry: the absolute is the imaginary conic x^2 + y^2 + z^2 = 0.
 */
public class Elliptic extends AbstractGeometry {

  public Elliptic() {
    adjointMatrix = new Matrix().set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    absoluteMatrix = new Matrix().setAdjoint(adjointMatrix);
  }
}
