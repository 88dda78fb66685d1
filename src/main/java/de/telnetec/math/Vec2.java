package de.telnetec.math;

import app.construction.ComplexMatrix;

/**
 * A vector of two complex coordinates.
 */
public class Vec2 {

  public double xr, xi, yr, yi;

  public Vec2 assign(double xr, double xi, double yr, double yi) {
    this.xr = xr;
    this.xi = xi;
    this.yr = yr;
    this.yi = yi;
    return this;
  }

  /**
   * Sets the real parts and clears the imaginary parts.
   */
  public Vec2 set(double x, double y) {
    return assign(x, 0.0, y, 0.0);
  }

  /**
   * The vector as a script list [x, y].
   */
  public ComplexMatrix toValue() {
    ComplexMatrix list = new ComplexMatrix();
    list.add(new Complex(xr, xi));
    list.add(new Complex(yr, yi));
    return list;
  }
}
