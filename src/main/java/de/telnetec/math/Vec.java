package de.telnetec.math;

import app.construction.ComplexMatrix;
import app.construction.Matrix;

import java.awt.Color;

/**
 * Homogeneous vector with three complex coordinates. A point and a line are both such vectors;
 * the arithmetic works in place and returns this, so calls can be chained.
 */
public class Vec implements VecLike {

  /**
   * The line at infinity (0, 0, 1): normalize(REFERENCE) scales a point to z = 1.
   */
  public static final Vec REFERENCE = new Vec(0.0, 0.0, 1.0);

  public double xr, xi, yr, yi, zr, zi;

  /**
   * The mode of the list the vector was read from.
   */
  public int mode;

  /**
   * The status flags of a computed value, see updateStatus.
   */
  public int status;

  public Vec() {
  }

  public Vec(double x, double y, double z) {
    set(x, y, z);
  }

  public Vec(double xr, double xi, double yr, double yi, double zr, double zi) {
    setComplex(xr, xi, yr, yi, zr, zi);
  }

  public Vec(Vec v) {
    assign(v);
  }

  public Vec setComplex(double xr, double xi, double yr, double yi, double zr, double zi) {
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
    return setComplex(v.xr, v.xi, v.yr, v.yi, v.zr, v.zi);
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

  /**
   * The point (x, y, 1) of a planar vector.
   */
  public Vec setPlanar(Vec2 v) {
    return setComplex(v.xr, v.xi, v.yr, v.yi, 1.0, 0.0);
  }

  /**
   * Reads a list of two or three numbers as ComplexMatrix.toVec does; any other list gives the
   * zero vector, which isInvalid reports.
   */
  public Vec setFrom(ComplexMatrix list) {
    Vec v = list.toVec();
    return v == null ? clear() : assign(v);
  }

  /**
   * The colour of the given hue, at full saturation and brightness, as real parts from 0 to 1.
   */
  public Vec setHue(double hue) {
    int rgb = Color.HSBtoRGB((float) hue, 1.0f, 1.0f);
    return set((rgb >> 16 & 255) / 255.0, (rgb >> 8 & 255) / 255.0, (rgb & 255) / 255.0);
  }

  public Vec clear() {
    return setComplex(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
  }

  /**
   * Random real parts from -1 to 1.
   */
  public Vec randomize() {
    return set(2.0 * Math.random() - 1.0, 2.0 * Math.random() - 1.0, 2.0 * Math.random() - 1.0);
  }

  public Vec add(Vec v) {
    return setComplex(xr + v.xr, xi + v.xi, yr + v.yr, yi + v.yi, zr + v.zr, zi + v.zi);
  }

  public Vec subtract(Vec v) {
    return setComplex(xr - v.xr, xi - v.xi, yr - v.yr, yi - v.yi, zr - v.zr, zi - v.zi);
  }

  public Vec scale(double d) {
    return setComplex(d * xr, d * xi, d * yr, d * yi, d * zr, d * zi);
  }

  public Vec scale(Complex c) {
    double re = c.real;
    double im = c.imag;
    return setComplex(xr * re - xi * im, xr * im + xi * re, yr * re - yi * im, yr * im + yi * re,
        zr * re - zi * im, zr * im + zi * re);
  }

  /**
   * this = u x v: the join of two points or the meet of two lines; this may be u or v.
   */
  public Vec cross(Vec u, Vec v) {
    return setComplex(u.yr * v.zr - u.yi * v.zi - u.zr * v.yr + u.zi * v.yi,
        u.yr * v.zi + u.yi * v.zr - u.zr * v.yi - u.zi * v.yr,
        u.zr * v.xr - u.zi * v.xi - u.xr * v.zr + u.xi * v.zi,
        u.zr * v.xi + u.zi * v.xr - u.xr * v.zi - u.xi * v.zr,
        u.xr * v.yr - u.xi * v.yi - u.yr * v.xr + u.yi * v.xi,
        u.xr * v.yi + u.xi * v.yr - u.yr * v.xi - u.yi * v.xr);
  }

  /**
   * this = this x v.
   */
  public Vec crossWith(Vec v) {
    return cross(this, v);
  }

  /**
   * this = this M, the row vector times the matrix, which is how a Matrix transforms a point.
   */
  public Vec transform(Matrix m) {
    return setComplex(xr * m.a - xi * m.b + yr * m.g - yi * m.h + zr * m.m - zi * m.n,
        xr * m.b + xi * m.a + yr * m.h + yi * m.g + zr * m.n + zi * m.m,
        xr * m.c - xi * m.d + yr * m.i - yi * m.j + zr * m.o - zi * m.p,
        xr * m.d + xi * m.c + yr * m.j + yi * m.i + zr * m.p + zi * m.o,
        xr * m.e - xi * m.f + yr * m.k - yi * m.l + zr * m.q - zi * m.r,
        xr * m.f + xi * m.e + yr * m.l + yi * m.k + zr * m.r + zi * m.q);
  }

  /**
   * this = m applied to v; for a conic m this is the polar of v.
   */
  public Vec setProduct(Matrix m, Vec v) {
    return assign(v).transform(m);
  }

  /**
   * The center of the conic m, the pole of the line at infinity.
   */
  public Vec setCenterOf(Matrix m) {
    return set(0.0, 0.0, 1.0).transform(new Matrix().setAdjoint(m));
  }

  /**
   * The last column of the conic m: for a circle a(x^2 + y^2) + 2dx + 2ey + f this is (d, e, f).
   */
  public Vec setCoefficients(Matrix m) {
    return setComplex(m.e, m.f, m.k, m.l, m.q, m.r);
  }

  /**
   * A point of the conic m: where the line through its center parallel to the x axis meets it.
   */
  public Vec setFromMatrix(Matrix m) {
    set(1.0, 0.0, 0.0).conicIntersections(m, this, new Vec());
    return this;
  }

  /**
   * The two points where the line through this point and the center of the conic m meets it.
   */
  public void conicIntersections(Matrix m, Vec u, Vec v) {
    m.intersect(new Vec().setCenterOf(m).crossWith(this), u, v);
  }

  /**
   * this = u / u.z - v / v.z, the direction from v to u as a point at infinity.
   */
  public Vec setDifference(Vec u, Vec v) {
    Vec d = new Vec(u).dehomogenize();
    return assign(v).dehomogenize().scale(-1.0).add(d);
  }

  /**
   * this = u / u.z + t v: the point reached from u along the direction v.
   */
  public Vec pointAlong(Vec u, Vec v, double t) {
    Vec d = new Vec(v).scale(t);
    return assign(u).dehomogenize().add(d);
  }

  /**
   * this = u + t (v - u), componentwise; u and v are Vecs.
   */
  public Vec interpolate(VecLike u, VecLike v, double t) {
    Vec s = (Vec) u;
    Vec e = (Vec) v;
    return setComplex(s.xr + t * (e.xr - s.xr), s.xi + t * (e.xi - s.xi), s.yr + t * (e.yr - s.yr),
        s.yi + t * (e.yi - s.yi), s.zr + t * (e.zr - s.zr), s.zi + t * (e.zi - s.zi));
  }

  /**
   * Divides by z, giving (x/z, y/z, 1).
   */
  public Vec dehomogenize() {
    double d = zr * zr + zi * zi;
    return setComplex((xr * zr + xi * zi) / d, (xi * zr - xr * zi) / d, (yr * zr + yi * zi) / d,
        (yi * zr - yr * zi) / d, 1.0, 0.0);
  }

  /**
   * Turns script coordinates into the kernel's, whose y axis is flipped: negates y. The same
   * projective map serves points and lines.
   */
  public Vec flipY() {
    yr = -yr;
    yi = -yi;
    return this;
  }

  /**
   * The Euclidean length of the six parts.
   */
  public double norm() {
    return Math.sqrt(xr * xr + xi * xi + yr * yr + yi * yi + zr * zr + zi * zi);
  }

  /**
   * Scales to norm 1; the zero vector stays as it is.
   */
  public Vec normalize() {
    double d = norm();
    return d == 0.0 ? this : scale(1.0 / d);
  }

  /**
   * Scales so that the largest coordinate has modulus 1.
   */
  public Vec normalizeMax() {
    double d = Math.max(Math.hypot(xr, xi), Math.max(Math.hypot(yr, yi), Math.hypot(zr, zi)));
    return d == 0.0 ? this : scale(1.0 / d);
  }

  /**
   * Scales so that the product with ref is 1; with REFERENCE a point gets z = 1.
   */
  public Vec normalize(Vec ref) {
    double re = xr * ref.xr - xi * ref.xi + yr * ref.yr - yi * ref.yi + zr * ref.zr - zi * ref.zi;
    double im = xr * ref.xi + xi * ref.xr + yr * ref.yi + yi * ref.yr + zr * ref.zi + zi * ref.zr;
    return scale(new Complex(1.0).divide(re, im));
  }

  /**
   * Turns the phase so that the largest coordinate is real, then drops the imaginary parts.
   */
  public Vec realize() {
    double x = xr * xr + xi * xi;
    double y = yr * yr + yi * yi;
    double z = zr * zr + zi * zi;
    if (x >= y && x >= z) {
      scale(new Complex(xr, -xi));
    } else if (y >= z) {
      scale(new Complex(yr, -yi));
    } else {
      scale(new Complex(zr, -zi));
    }
    xi = yi = zi = 0.0;
    return this;
  }

  /**
   * True when the vector is a complex multiple of a real one, within Complex.EPSILON: its real and
   * its imaginary parts are parallel.
   */
  public boolean isReal() {
    double a = yr * zi - zr * yi;
    double b = zr * xi - xr * zi;
    double c = xr * yi - yr * xi;
    double n = xr * xr + xi * xi + yr * yr + yi * yi + zr * zr + zi * zi;
    return a * a + b * b + c * c <= n * n * Complex.EPSILON;
  }

  public boolean isZero() {
    return xr == 0.0 && xi == 0.0 && yr == 0.0 && yi == 0.0 && zr == 0.0 && zi == 0.0;
  }

  /**
   * True when there is no finite point: z is zero, as after setFrom read no vector.
   */
  public boolean isInvalid() {
    return zr == 0.0 && zi == 0.0;
  }

  /**
   * True when v is the same projective point or line: v is a complex multiple of this, within
   * Complex.EPSILON.
   */
  public boolean sameAs(Vec v) {
    double re = xr * v.xr + xi * v.xi + yr * v.yr + yi * v.yi + zr * v.zr + zi * v.zi;
    double im = xr * v.xi - xi * v.xr + yr * v.yi - yi * v.yr + zr * v.zi - zi * v.zr;
    double d = norm() * v.norm();
    return re * re + im * im >= d * d * (1.0 - Complex.EPSILON);
  }

  /**
   * The Euclidean distance of the two points.
   */
  public double distance(Vec v) {
    Complex dx = new Complex(xr, xi).divide(zr, zi)
        .subtract(new Complex(v.xr, v.xi).divide(v.zr, v.zi));
    Complex dy = new Complex(yr, yi).divide(zr, zi)
        .subtract(new Complex(v.yr, v.yi).divide(v.zr, v.zi));
    return Math.hypot(dx.abs(), dy.abs());
  }

  /**
   * Keeps the status flags of the value computed here; returns false if the vector is zero, which
   * is no point or line.
   */
  public boolean updateStatus(int flags) {
    status = flags;
    return !isZero();
  }

  /**
   * The vector as a script list [x, y, z] with the mode of this vector.
   */
  public ComplexMatrix toMatrix() {
    ComplexMatrix list = new ComplexMatrix();
    list.setFromVec(this);
    list.mode = mode;
    return list;
  }

  /**
   * The point in script coordinates, (x/z, -y/z).
   */
  public String toCoordinateString() {
    Vec v = new Vec(this).dehomogenize();
    return "(" + new Complex(v.xr, v.xi) + ", " + new Complex(-v.yr, -v.yi) + ")";
  }
}
