package de.telnetec.geometry;

import app.construction.AffineGeometry;
import app.construction.Matrix;
import app.construction.Transformation;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * Euclidean geometry: its absolute is the pair of circular points v and w, whose join x is the
 * line at infinity.
 */
public abstract class Euclidean extends AffineGeometry {

  public Vec v = new Vec();
  public Vec w = new Vec();
  public Vec x = new Vec();

  public Complex distanceScale;
  public Complex angleScale;

  /**
   * The transformation the geometry is the image under, or null for the plain one.
   */
  public Transformation transformation;

  public Vec originPoint = new Vec();
  public Vec unitPointX = new Vec();
  public Vec unitPointY = new Vec();
  public Vec unitPointXY = new Vec();
  public Vec connectingLine = new Vec();

  public Complex h = new Complex();
  public Complex i = new Complex();
  public Complex j = new Complex();
  public Complex k = new Complex();
  public Complex l = new Complex();
  public Vec s = new Vec();
  public Vec t = new Vec();
  public Vec f = new Vec();
  public Vec g = new Vec();
  public Matrix e = new Matrix();

  /**
   * True for the plain geometry, which no transformation moves.
   */
  public boolean isCentered() {
    return transformation == null;
  }

  public void computeSquaredDistance(Vec p, Vec q, Complex out) {
    Vec a = new Vec(p).dehomogenize().subtract(new Vec(q).dehomogenize());
    out.assign(a.xr, a.xi).multiply(new Complex(a.xr, a.xi))
        .add(new Complex(a.yr, a.yi).multiply(new Complex(a.yr, a.yi)));
  }

  /**
   * out = the circle (x z' - x' z)^2 + (y z' - y' z)^2 = r2 (z z')^2 around center (x', y', z').
   */
  public void circle(Vec center, Complex r2, Matrix out) {
    Vec a = new Vec(center.zr, center.zi, 0, 0, -center.xr, -center.xi);
    Vec b = new Vec(0, 0, center.zr, center.zi, -center.yr, -center.yi);
    Vec c = new Vec(0, 0, 0, 0, center.zr, center.zi);
    out.setSymmetricProduct(a, a).add(new Matrix().setSymmetricProduct(b, b))
        .add(new Matrix().setSymmetricProduct(c, c).scale(new Complex(r2).negate()));
  }
}
