package app.construction;

import de.telnetec.math.Vec;

/**
 * A 3x3 real matrix (xx..zz, row by row) together with its inverse (ixx..izz); both start as the
 * identity.
 */
public class SphereMatrix {

  public double xx = 1, xy, xz, yx, yy = 1, yz, zx, zy, zz = 1;

  public double ixx = 1, ixy, ixz, iyx, iyy = 1, iyz, izx, izy, izz = 1;

  /**
   * out = the matrix times v, for the real and the imaginary parts alike.
   */
  public void transform(Vec v, Vec out) {
    out.setComplex(xx * v.xr + xy * v.yr + xz * v.zr, xx * v.xi + xy * v.yi + xz * v.zi,
        yx * v.xr + yy * v.yr + yz * v.zr, yx * v.xi + yy * v.yi + yz * v.zi,
        zx * v.xr + zy * v.yr + zz * v.zr, zx * v.xi + zy * v.yi + zz * v.zi);
  }

  /**
   * out = the inverse times v.
   */
  public void inverseTransform(Vec v, Vec out) {
    out.setComplex(ixx * v.xr + ixy * v.yr + ixz * v.zr, ixx * v.xi + ixy * v.yi + ixz * v.zi,
        iyx * v.xr + iyy * v.yr + iyz * v.zr, iyx * v.xi + iyy * v.yi + iyz * v.zi,
        izx * v.xr + izy * v.yr + izz * v.zr, izx * v.xi + izy * v.yi + izz * v.zi);
  }
}
