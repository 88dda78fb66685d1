package de.telnetec.math;

/**
 * Homogeneous vector with three complex coordinates.
 */
public class Vec {

  public double xr, xi, yr, yi, zr, zi;

  /**
   * The mode of the list the vector was read from.
   */
  public int mode;

  public Vec assign(double xr, double xi, double yr, double yi, double zr, double zi) {
    this.xr = xr;
    this.xi = xi;
    this.yr = yr;
    this.yi = yi;
    this.zr = zr;
    this.zi = zi;
    return this;
  }

  public Vec assign(Vec v) {
    mode = v.mode;
    return assign(v.xr, v.xi, v.yr, v.yi, v.zr, v.zi);
  }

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
