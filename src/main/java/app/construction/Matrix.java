package app.construction;

import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * A 3x3 complex matrix: a conic is a symmetric matrix C with p C p = 0 for its points p, a
 * projective transform maps the row vector v to v M (Vec.transform). The entry in row u and column
 * w has the real part at index 2 (3u + w) of a..r and the imaginary part after it: a, b is entry
 * (0, 0), c, d is (0, 1), e, f is (0, 2), g, h is (1, 0) and so on up to q, r for (2, 2). The
 * arithmetic works in place and returns this, so calls can be chained.
 */
public class Matrix {

  /**
   * Scratch for intersect, which must not change this.
   */
  private static final Matrix CROSS = new Matrix();

  private static final Matrix PRODUCT = new Matrix();

  public double a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r;

  /**
   * The status flags of the value computed here, as Vec.status.
   */
  public int flags;

  /**
   * The kind its owner gives the matrix; 0 for a plain one.
   */
  public int kind;

  /**
   * Nonzero for a transform that also mirrors, see isMirrored.
   */
  public int flipFlag;

  /**
   * Sets the entries row by row, each as real and imaginary part.
   */
  public Matrix set(double a, double b, double c, double d, double e, double f, double g,
      double h, double i, double j, double k, double l, double m, double n, double o, double p,
      double q, double r) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    return this;
  }

  /**
   * Sets the entries row by row.
   */
  public Matrix setEntries(Complex z00, Complex z01, Complex z02, Complex z10, Complex z11,
      Complex z12, Complex z20, Complex z21, Complex z22) {
    return set(z00.real, z00.imag, z01.real, z01.imag, z02.real, z02.imag, z10.real, z10.imag,
        z11.real, z11.imag, z12.real, z12.imag, z20.real, z20.imag, z21.real, z21.imag, z22.real,
        z22.imag);
  }

  public Matrix assign(Matrix x) {
    return put(x.get());
  }

  /**
   * The transform that maps the basis vectors to u, v and w: they are the columns of the usual
   * matrix and so the rows here.
   */
  public Matrix setColumns(Vec u, Vec v, Vec w) {
    return set(u.xr, u.xi, u.yr, u.yi, u.zr, u.zi, v.xr, v.xi, v.yr, v.yi, v.zr, v.zi, w.xr, w.xi,
        w.yr, w.yi, w.zr, w.zi);
  }

  public Matrix setDiagonal(Vec v) {
    return set(v.xr, v.xi, 0, 0, 0, 0, 0, 0, v.yr, v.yi, 0, 0, 0, 0, 0, 0, v.zr, v.zi);
  }

  /**
   * The matrix X with X v = w x v for a column vector v: the cross product with w.
   */
  public Matrix setFromLine(Vec w) {
    return set(0, 0, -w.zr, -w.zi, w.yr, w.yi, w.zr, w.zi, 0, 0, -w.xr, -w.xi, -w.yr, -w.yi, w.xr,
        w.xi, 0, 0);
  }

  /**
   * this = u v^T + v u^T; for two lines the conic made of both, for two points the dual conic of
   * the lines through either.
   */
  public Matrix setSymmetricProduct(Vec u, Vec v) {
    double[] x = parts(u);
    double[] y = parts(v);
    double[] z = new double[18];
    for (int s = 0; s < 3; s++) {
      for (int t = 0; t < 3; t++) {
        z[6 * s + 2 * t] = re(x, 2 * s, y, 2 * t) + re(y, 2 * s, x, 2 * t);
        z[6 * s + 2 * t + 1] = im(x, 2 * s, y, 2 * t) + im(y, 2 * s, x, 2 * t);
      }
    }
    return put(z);
  }

  /**
   * this = (v y v) x - (v x v) y: the conic of the pencil of x and y that passes through v.
   */
  public Matrix compose(Matrix x, Matrix y, Vec v) {
    Complex s = new Complex().setConicValue(y, v);
    Matrix w = new Matrix().assign(y).scale(new Complex().setConicValue(x, v).negate());
    return assign(x).scale(s).add(w);
  }

  /**
   * this = X^T C X with X = setFromLine(w): its form x -> (w x x) C (w x x) vanishes on the lines
   * x through the points where w meets the conic C, so it is p q^T + q p^T for those points, up
   * to a factor.
   */
  public Matrix setTransformed(Matrix x, Vec w) {
    CROSS.setFromLine(w);
    return assign(CROSS).transpose().multiply(x).multiply(CROSS);
  }

  /**
   * this = the adjugate of x, the inverse times the determinant; x may be this.
   */
  public Matrix setAdjoint(Matrix x) {
    double[] y = x.get();
    double[] z = new double[18];
    for (int s = 0; s < 3; s++) {
      for (int t = 0; t < 3; t++) {
        int s1 = (s + 1) % 3;
        int s2 = (s + 2) % 3;
        int t1 = 6 * ((t + 1) % 3);
        int t2 = 6 * ((t + 2) % 3);
        z[6 * s + 2 * t] = re(y, t1 + 2 * s1, y, t2 + 2 * s2) - re(y, t1 + 2 * s2, y, t2 + 2 * s1);
        z[6 * s + 2 * t + 1] =
            im(y, t1 + 2 * s1, y, t2 + 2 * s2) - im(y, t1 + 2 * s2, y, t2 + 2 * s1);
      }
    }
    return put(z);
  }

  public Matrix invert() {
    Complex det = determinant();
    return setAdjoint(this).scale(new Complex(1.0).divide(det));
  }

  /**
   * this = this x: as a transform, this first and then x.
   */
  public Matrix multiply(Matrix x) {
    double[] y = get();
    double[] w = x.get();
    double[] z = new double[18];
    for (int s = 0; s < 3; s++) {
      for (int t = 0; t < 3; t++) {
        for (int u = 0; u < 3; u++) {
          z[6 * s + 2 * t] += re(y, 6 * s + 2 * u, w, 6 * u + 2 * t);
          z[6 * s + 2 * t + 1] += im(y, 6 * s + 2 * u, w, 6 * u + 2 * t);
        }
      }
    }
    return put(z);
  }

  public Matrix add(Matrix x) {
    return addScaled(x.get(), 1.0, 0.0);
  }

  public Matrix scale(double s) {
    return set(s * a, s * b, s * c, s * d, s * e, s * f, s * g, s * h, s * i, s * j, s * k, s * l,
        s * m, s * n, s * o, s * p, s * q, s * r);
  }

  public Matrix scale(Complex z) {
    double[] y = get();
    return put(new double[18]).addScaled(y, z.real, z.imag);
  }

  public Matrix transpose() {
    return set(a, b, g, h, m, n, c, d, i, j, o, p, e, f, k, l, q, r);
  }

  /**
   * Conjugates every entry.
   */
  public Matrix conjugate() {
    return set(a, -b, c, -d, e, -f, g, -h, i, -j, k, -l, m, -n, o, -p, q, -r);
  }

  /**
   * Scales to norm 1 (the root of the sum of all squared parts); the zero matrix stays as it is.
   */
  public Matrix normalize() {
    double s = norm();
    return s == 0.0 ? this : scale(1.0 / s);
  }

  /**
   * For this = X^T C X of setTransformed(C, w) and cross = X, adds the multiple of X that leaves
   * the rank-one matrix p q^T of the two intersection points.
   */
  public Matrix makeRankOne(Matrix cross) {
    double[] y = get();
    double[] w = cross.get();
    // the line's coordinates sit at (2, 1), (0, 2) and (1, 0) of cross; the largest is used
    int[] at = {14, 4, 6};
    int s = 0;
    for (int t = 1; t < 3; t++) {
      if (Math.hypot(w[at[t]], w[at[t] + 1]) > Math.hypot(w[at[s]], w[at[s] + 1])) {
        s = t;
      }
    }
    // the multiple is the root of minus the diagonal entry s of the adjugate, over the coordinate
    int s1 = (s + 1) % 3;
    int s2 = (s + 2) % 3;
    Complex factor = new Complex(re(y, 8 * s1, y, 8 * s2), im(y, 8 * s1, y, 8 * s2))
        .subtract(new Complex(re(y, 6 * s1 + 2 * s2, y, 6 * s2 + 2 * s1),
            im(y, 6 * s1 + 2 * s2, y, 6 * s2 + 2 * s1)))
        .negate().sqrt().divide(w[at[s]], w[at[s] + 1]);
    return addScaled(w, factor.real, factor.imag);
  }

  /**
   * For a rank-one matrix u v^T: u is its largest column and v its largest row.
   */
  public void extractPoints(Vec u, Vec v) {
    double[] y = get();
    int s = 0;
    for (int t = 2; t < 18; t += 2) {
      if (Math.hypot(y[t], y[t + 1]) > Math.hypot(y[s], y[s + 1])) {
        s = t;
      }
    }
    int row = s / 6 * 6;
    int col = s % 6;
    u.setComplex(y[col], y[col + 1], y[col + 6], y[col + 7], y[col + 12], y[col + 13]);
    v.setComplex(y[row], y[row + 1], y[row + 2], y[row + 3], y[row + 4], y[row + 5]);
  }

  /**
   * Writes into u and v the two points where the line w meets this conic.
   */
  public void intersect(Vec w, Vec u, Vec v) {
    PRODUCT.setTransformed(this, w).makeRankOne(CROSS).extractPoints(u, v);
  }

  /**
   * For the direction dir (a point at infinity) writes into center the center of this conic, and
   * into offset the offset from it to where the conic meets the ray from the center along dir.
   */
  public void closestPoint(Vec dir, Vec center, Vec offset) {
    Vec s = new Vec();
    Vec t = new Vec();
    dir.conicIntersections(this, s, t);
    center.setCenterOf(this).dehomogenize();
    s.dehomogenize().subtract(center);
    t.dehomogenize().subtract(center);
    offset.assign(s.xr * dir.xr + s.yr * dir.yr >= t.xr * dir.xr + t.yr * dir.yr ? s : t);
  }

  /**
   * True when the determinant is zero within Complex.EPSILON, relative to the size of the
   * entries.
   */
  public boolean isSingular() {
    double s = norm();
    return determinant().abs() <= Complex.EPSILON * s * s * s;
  }

  /**
   * True when x is a complex multiple of this, within Complex.EPSILON: the same conic or
   * transform.
   */
  public boolean equalsMatrix(Matrix x) {
    double[] y = get();
    double[] w = x.get();
    double re = 0.0;
    double im = 0.0;
    for (int s = 0; s < 18; s += 2) {
      re += y[s] * w[s] + y[s + 1] * w[s + 1];
      im += y[s] * w[s + 1] - y[s + 1] * w[s];
    }
    double s = norm() * x.norm();
    return re * re + im * im >= s * s * (1.0 - Complex.EPSILON);
  }

  public boolean isMirrored() {
    return flipFlag != 0;
  }

  /**
   * Matrices are not pooled, so there is nothing to hand back.
   */
  public void release() {
  }

  /**
   * The matrix as a script list of its three rows.
   */
  public ComplexMatrix toValue() {
    double[] y = get();
    ComplexMatrix rows = new ComplexMatrix();
    for (int s = 0; s < 18; s += 6) {
      ComplexMatrix row = new ComplexMatrix();
      for (int t = s; t < s + 6; t += 2) {
        row.add(new Complex(y[t], y[t + 1]));
      }
      rows.add(row);
    }
    return rows;
  }

  private double norm() {
    double s = 0.0;
    for (double x : get()) {
      s += x * x;
    }
    return Math.sqrt(s);
  }

  private Complex determinant() {
    return new Complex().setDeterminant(new Vec(a, b, c, d, e, f), new Vec(g, h, i, j, k, l),
        new Vec(m, n, o, p, q, r));
  }

  /**
   * this += (zr + i zi) y, entry by entry.
   */
  private Matrix addScaled(double[] y, double zr, double zi) {
    double[] x = get();
    for (int s = 0; s < 18; s += 2) {
      x[s] += y[s] * zr - y[s + 1] * zi;
      x[s + 1] += y[s] * zi + y[s + 1] * zr;
    }
    return put(x);
  }

  private double[] get() {
    return new double[] {a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r};
  }

  private Matrix put(double[] x) {
    return set(x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9], x[10], x[11], x[12],
        x[13], x[14], x[15], x[16], x[17]);
  }

  private static double[] parts(Vec v) {
    return new double[] {v.xr, v.xi, v.yr, v.yi, v.zr, v.zi};
  }

  /**
   * The real part of x[s] y[t], both complex numbers stored as two parts.
   */
  private static double re(double[] x, int s, double[] y, int t) {
    return x[s] * y[t] - x[s + 1] * y[t + 1];
  }

  private static double im(double[] x, int s, double[] y, int t) {
    return x[s] * y[t + 1] + x[s + 1] * y[t];
  }
}
