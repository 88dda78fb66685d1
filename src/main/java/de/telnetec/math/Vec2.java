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

  public Vec2 assign(Vec2 v) {
    return assign(v.xr, v.xi, v.yr, v.yi);
  }

  /**
   * Sets the real parts and clears the imaginary parts.
   */
  public Vec2 set(double x, double y) {
    return assign(x, 0.0, y, 0.0);
  }

  /**
   * The planar point (x/z, y/z) of the homogeneous v.
   */
  public Vec2 set(Vec v) {
    double d = v.zr * v.zr + v.zi * v.zi;
    return assign((v.xr * v.zr + v.xi * v.zi) / d, (v.xi * v.zr - v.xr * v.zi) / d,
        (v.yr * v.zr + v.yi * v.zi) / d, (v.yi * v.zr - v.yr * v.zi) / d);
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
