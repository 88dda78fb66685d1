package de.telnetec.geometry;

import app.construction.AbstractGeometry;
import app.construction.Matrix;

/**
 * Hyperbolic geometry in the Klein model: the absolute is the unit circle x^2 + y^2 = z^2.
 */
public class Hyperbolic extends AbstractGeometry {

  public Hyperbolic() {
    adjointMatrix = new Matrix().set(1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, -1, 0);
    absoluteMatrix = new Matrix().setAdjoint(adjointMatrix);
  }
}
