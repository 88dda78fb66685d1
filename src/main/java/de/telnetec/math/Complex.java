package de.telnetec.math;

import app.construction.ComplexMatrix;
import app.construction.Formatter;
import app.construction.FunctionResult;
import app.construction.Matrix;

/**
 * A complex number; the script's number value (kind 2). The arithmetic works in place and
 * returns this, so calls can be chained.
 */
public class Complex implements FunctionResult {

  public static final Complex ZERO = new Complex();

  /**
   * Factor that negates a value.
   */
  public static final Complex MINUS_ONE = new Complex(-1.0);

  /**
   * The "drawn" appearance flag every element gets.
   */
  public static final Complex DRAWN_DEFAULT = new Complex(1.0);

  /**
   * Tolerance of equalsWithTolerance and normalize.
   */
  public static final double EPSILON = 1e-10;

  public double real;

  public double imag;

  /**
   * Which of two solutions this value stands for.
   */
  public int branch;

  public Complex() {
  }

  public Complex(double real) {
    this.real = real;
  }

  public Complex(double real, double imag) {
    this.real = real;
    this.imag = imag;
  }

  public Complex(Complex c) {
    assign(c);
  }

  public Complex assign(Complex c) {
    real = c.real;
    imag = c.imag;
    return this;
  }

  public Complex assign(double real) {
    return assign(real, 0.0);
  }

  public Complex assign(double real, double imag) {
    this.real = real;
    this.imag = imag;
    return this;
  }

  /**
   * Sets the real part and keeps the imaginary part.
   */
  public Complex setReal(double real) {
    this.real = real;
    return this;
  }

  public double getReal() {
    return real;
  }

  public double getImag() {
    return imag;
  }

  public Complex add(Complex c) {
    real += c.real;
    imag += c.imag;
    return this;
  }

  /**
   * Adds a script value if it is a number; other values add nothing.
   */
  public Complex addValue(FunctionResult v) {
    return v.getType() == 2 ? add((Complex) v) : this;
  }

  public Complex subtract(Complex c) {
    real -= c.real;
    imag -= c.imag;
    return this;
  }

  public Complex multiply(Complex c) {
    return assign(real * c.real - imag * c.imag, real * c.imag + imag * c.real);
  }

  public Complex divide(Complex c) {
    return divide(c.real, c.imag);
  }

  /**
   * Divides by the complex number re + i*im.
   */
  public Complex divide(double re, double im) {
    double d = re * re + im * im;
    return assign((real * re + imag * im) / d, (imag * re - real * im) / d);
  }

  public Complex divideBy(double d) {
    real /= d;
    imag /= d;
    return this;
  }

  public Complex scale(double d) {
    real *= d;
    imag *= d;
    return this;
  }

  /**
   * A zero part stays +0.0, not -0.0, so that -1 is the same number as 0-1 to log and arctan2.
   */
  public Complex negate() {
    return assign(0.0 - real, 0.0 - imag);
  }

  public Complex invert() {
    double d = real * real + imag * imag;
    return assign(real / d, -imag / d);
  }

  /**
   * this = a * b; this may be a or b.
   */
  public Complex assignProduct(Complex a, Complex b) {
    return assign(a.real * b.real - a.imag * b.imag, a.real * b.imag + a.imag * b.real);
  }

  /**
   * Linear interpolation: this = a + t * (b - a).
   */
  public Complex interpolate(Complex a, Complex b, Complex t) {
    double dr = b.real - a.real;
    double di = b.imag - a.imag;
    return assign(a.real + t.real * dr - t.imag * di, a.imag + t.real * di + t.imag * dr);
  }

  /**
   * The modulus.
   */
  public double abs() {
    return Math.hypot(real, imag);
  }

  /**
   * The principal square root, in place.
   */
  public Complex sqrt() {
    double r = abs();
    double re = Math.sqrt((r + real) / 2.0);
    double im = Math.sqrt((r - real) / 2.0);
    return assign(re, imag < 0.0 ? -im : im);
  }

  /**
   * this = e^z.
   */
  public Complex exp(Complex z) {
    double m = Math.exp(z.real);
    return assign(m * Math.cos(z.imag), m * Math.sin(z.imag));
  }

  /**
   * this = the principal logarithm of z.
   */
  public Complex log(Complex z) {
    return assign(Math.log(z.abs()), Math.atan2(z.imag, z.real));
  }

  public Complex setSin(Complex z) {
    return assign(Math.sin(z.real) * Math.cosh(z.imag), Math.cos(z.real) * Math.sinh(z.imag));
  }

  public Complex setCos(Complex z) {
    return assign(Math.cos(z.real) * Math.cosh(z.imag), -Math.sin(z.real) * Math.sinh(z.imag));
  }

  /**
   * this = the determinant of the 3x3 matrix with the columns a, b and c.
   */
  public Complex setDeterminant(Vec a, Vec b, Vec c) {
    double m1r = b.yr * c.zr - b.yi * c.zi - (b.zr * c.yr - b.zi * c.yi);
    double m1i = b.yr * c.zi + b.yi * c.zr - (b.zr * c.yi + b.zi * c.yr);
    double m2r = b.xr * c.zr - b.xi * c.zi - (b.zr * c.xr - b.zi * c.xi);
    double m2i = b.xr * c.zi + b.xi * c.zr - (b.zr * c.xi + b.zi * c.xr);
    double m3r = b.xr * c.yr - b.xi * c.yi - (b.yr * c.xr - b.yi * c.xi);
    double m3i = b.xr * c.yi + b.xi * c.yr - (b.yr * c.xi + b.yi * c.xr);
    return assign(a.xr * m1r - a.xi * m1i - (a.yr * m2r - a.yi * m2i) + a.zr * m3r - a.zi * m3i,
        a.xr * m1i + a.xi * m1r - (a.yr * m2i + a.yi * m2r) + a.zr * m3i + a.zi * m3r);
  }

  public boolean isZero() {
    return real == 0.0 && imag == 0.0;
  }

  public boolean isReal() {
    return Math.abs(imag) < EPSILON;
  }

  /**
   * Clears the parts that are smaller than the tolerance, the noise of the arithmetic.
   */
  public Complex normalize() {
    if (Math.abs(real) < EPSILON) {
      real = 0.0;
    }
    if (Math.abs(imag) < EPSILON) {
      imag = 0.0;
    }
    return this;
  }

  public boolean equalsWithTolerance(Complex c) {
    return Math.abs(real - c.real) < EPSILON && Math.abs(imag - c.imag) < EPSILON;
  }

  public boolean equalsExact(Complex c) {
    return real == c.real && imag == c.imag;
  }

  public int getType() {
    return 2;
  }

  public boolean isUndefined() {
    return false;
  }

  public boolean isList() {
    return false;
  }

  public ComplexMatrix getList() {
    return null;
  }

  public FunctionResult self() {
    return this;
  }

  public FunctionResult deepCopy() {
    return new Complex(this);
  }

  /**
   * Orders by the real part, then by the imaginary part.
   */
  public boolean isLessThan(FunctionResult other) {
    Complex c = (Complex) other;
    return real < c.real || (real == c.real && imag < c.imag);
  }

  public String format() {
    return format(Formatter.defaultFormatter);
  }

  public String format(Formatter formatter) {
    StringBuffer buf = new StringBuffer();
    formatter.appendComplex(buf, this);
    return buf.toString();
  }

  public String toString() {
    return format();
  }

  /**
   * The modulus of c.
   */
  public static double abs(Complex c) {
    return c.abs();
  }

  /**
   * this = a + b.
   */
  public Complex add(Complex a, Complex b) {
    return assign(a.real + b.real, a.imag + b.imag);
  }

  /**
   * this = a - b.
   */
  public Complex subtract(Complex a, Complex b) {
    return assign(a.real - b.real, a.imag - b.imag);
  }

  /**
   * this = a / b; this may be a or b.
   */
  public Complex setQuotient(Complex a, Complex b) {
    double re = b.real;
    double im = b.imag;
    return assign(a).divide(re, im);
  }

  /**
   * this = a / d.
   */
  public Complex divideBy(Complex a, double d) {
    return assign(a.real / d, a.imag / d);
  }

  /**
   * this = d * a.
   */
  public Complex scaledBy(double d, Complex a) {
    return assign(d * a.real, d * a.imag);
  }

  /**
   * this = the principal square root of a.
   */
  public Complex setSqrt(Complex a) {
    return assign(a).sqrt();
  }

  /**
   * this = v m v, the value of the conic m at v: zero when v lies on it.
   */
  public Complex setConicValue(Matrix m, Vec v) {
    Vec w = new Vec(v).transform(m);
    return assign(w.xr * v.xr - w.xi * v.xi + w.yr * v.yr - w.yi * v.yi + w.zr * v.zr - w.zi * v.zi,
        w.xr * v.xi + w.xi * v.xr + w.yr * v.yi + w.yi * v.yr + w.zr * v.zi + w.zi * v.zr);
  }

  /**
   * this = the entry (0, 0) of m; for a circle the factor of x^2 + y^2.
   */
  public Complex setFromMatrix(Matrix m) {
    return assign(m.a, m.b);
  }

  /**
   * Adds d to the real part.
   */
  public Complex shift(double d) {
    real += d;
    return this;
  }
}
