package de.telnetec.math;

/**
 * Homogeneous vector with three complex coordinates.
 */
public class Vec {

  public double xr, xi, yr, yi, zr, zi;

  /**
   * Sets the real parts and clears the imaginary parts.
   */
  public Vec set(double x, double y, double z) {
    xr = x;
    yr = y;
    zr = z;
    xi = yi = zi = 0.0;
    return this;
  }
}
