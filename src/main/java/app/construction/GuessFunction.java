package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;
import de.telnetec.math.Complex;

/**
 * guess(x), pslq(x): a closed form of the number as a string: an integer, a fraction p/q or a root
 * (p+k*sqrt(d))/q of a quadratic equation. The PSLQ algorithm searches integers with a + b x = 0,
 * then with a + b x + c x^2 = 0; a number without such a relation of coefficients up to
 * MAX_COEFFICIENT is written with 15 decimals. Real and imaginary parts are guessed one by one.
 */
public class GuessFunction extends CindyFunction {

  /**
   * The largest coefficient of a relation that is accepted.
   */
  public static final double MAX_COEFFICIENT = 1000;

  /**
   * How far a relation may miss 0, relative to the length of (1, x) or (1, x, x^2).
   */
  public static final double TOLERANCE = 1e-10;

  public GuessFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public FunctionResult evaluate() {
    FunctionResult x = resolveArg(args[0]);
    if (x.getType() != 2) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    Complex z = (Complex) x;
    StringValue result = newString();
    result.value = z.isReal() ? guess(z.real) : guess(z.real) + " + (" + guess(z.imag) + ")*i";
    return result;
  }

  private String guess(double x) {
    String number = new Complex(x).format(new Formatter(15));
    if (Math.abs(x - Math.rint(x)) < TOLERANCE) {
      return String.valueOf((long) Math.rint(x));
    }
    // roots of such equations lie between 1 / (MAX_COEFFICIENT + 1) and MAX_COEFFICIENT + 1
    double size = Math.abs(x) * (MAX_COEFFICIENT + 1);
    if (size < 1 || size > (MAX_COEFFICIENT + 1) * (MAX_COEFFICIENT + 1)) {
      return number;
    }
    long[] r = relation(new double[] {1.0, x});
    if (r != null) {
      return fraction(-r[0], r[1]);
    }
    r = relation(new double[] {1.0, x, x * x});
    if (r == null || r[2] == 0) {
      return number;
    }
    long a = r[0];
    long b = r[1];
    long c = r[2];
    // x = (-b +- sqrt(b^2 - 4ac)) / 2c, with the sign that is nearer to x
    long d = b * b - 4 * a * c;
    double root = Math.sqrt(d);
    long k = Math.abs((-b + root) / (2 * c) - x) < Math.abs((-b - root) / (2 * c) - x) ? 1 : -1;
    // Near a double root the relation holds for numbers that are no root; the negated <= also
    // rejects a negative d.
    if (!(Math.abs((-b + k * root) / (2 * c) - x) <= TOLERANCE * (1 + Math.abs(x)))) {
      return number;
    }
    for (long f = 2; f * f <= d; f++) {
      while (d % (f * f) == 0) {
        d /= f * f;
        k *= f;
      }
    }
    if (d <= 1) {
      return fraction(-b + k * d, 2 * c);
    }
    long p = -b;
    long q = 2 * c;
    long g = gcd(gcd(p, k), q) * Long.signum(q);
    p /= g;
    k /= g;
    q /= g;
    String num = (k < 0 ? "-" : p == 0 ? "" : "+") + (Math.abs(k) == 1 ? "" : Math.abs(k) + "*")
        + "sqrt(" + d + ")";
    if (p != 0) {
      num = p + num;
    }
    return q == 1 ? num : (p == 0 ? num : "(" + num + ")") + "/" + q;
  }

  private static String fraction(long p, long q) {
    long g = gcd(p, q) * Long.signum(q);
    return q == g ? String.valueOf(p / g) : p / g + "/" + q / g;
  }

  private static long gcd(long a, long b) {
    return b == 0 ? Math.abs(a) : gcd(b, a % b);
  }

  /**
   * PSLQ in double precision: integers m with m . x = 0, found as a column of b when the matching
   * entry of y = x b vanishes; null if there is none with small coefficients.
   */
  private static long[] relation(double[] x) {
    int n = x.length;
    double[] s = new double[n];
    double[] y = new double[n];
    double[][] h = new double[n][n - 1];
    double[][] b = new double[n][n];
    double sum = 0.0;
    for (int k = n - 1; k >= 0; k--) {
      sum += x[k] * x[k];
      s[k] = Math.sqrt(sum);
    }
    for (int k = 0; k < n; k++) {
      y[k] = x[k] / s[0];
      b[k][k] = 1.0;
    }
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n - 1 && j <= i; j++) {
        h[i][j] = i == j ? s[j + 1] / s[j] : -x[i] * x[j] / (s[j] * s[j + 1]);
      }
    }
    reduce(h, y, b, 1, n);
    for (int iteration = 0; iteration < 100; iteration++) {
      for (int j = 0; j < n; j++) {
        if (Math.abs(y[j]) < TOLERANCE) {
          long[] m = new long[n];
          for (int i = 0; i < n; i++) {
            if (Math.abs(b[i][j]) > MAX_COEFFICIENT) {
              return null;
            }
            m[i] = (long) b[i][j];
          }
          return m;
        }
      }
      // the row m with the largest gamma^(m+1) |h_mm| is swapped with the next
      int m = 0;
      for (int i = 1; i < n - 1; i++) {
        if (Math.pow(Math.sqrt(4.0 / 3.0), i - m) * Math.abs(h[i][i]) > Math.abs(h[m][m])) {
          m = i;
        }
      }
      double t = y[m];
      y[m] = y[m + 1];
      y[m + 1] = t;
      double[] row = h[m];
      h[m] = h[m + 1];
      h[m + 1] = row;
      for (int i = 0; i < n; i++) {
        t = b[i][m];
        b[i][m] = b[i][m + 1];
        b[i][m + 1] = t;
      }
      // a rotation makes h lower trapezoidal again
      if (m < n - 2) {
        double r = Math.hypot(h[m][m], h[m][m + 1]);
        double cos = h[m][m] / r;
        double sin = h[m][m + 1] / r;
        for (int i = m; i < n; i++) {
          double u = h[i][m];
          double v = h[i][m + 1];
          h[i][m] = cos * u + sin * v;
          h[i][m + 1] = -sin * u + cos * v;
        }
      }
      reduce(h, y, b, m + 1, m + 1);
    }
    return null;
  }

  /**
   * Hermite reduction of the rows from the given one on, in the columns up to last.
   */
  private static void reduce(double[][] h, double[] y, double[][] b, int from, int last) {
    int n = y.length;
    for (int i = from; i < n; i++) {
      for (int j = Math.min(i - 1, last); j >= 0; j--) {
        double t = Math.rint(h[i][j] / h[j][j]);
        if (t != 0.0) {
          y[j] += t * y[i];
          for (int k = 0; k <= j; k++) {
            h[i][k] -= t * h[j][k];
          }
          for (int k = 0; k < n; k++) {
            b[k][j] += t * b[k][i];
          }
        }
      }
    }
  }
}
