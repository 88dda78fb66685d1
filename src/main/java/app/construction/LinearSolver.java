package app.construction;

/**
 * Solves A X = B by Gaussian elimination with partial pivoting.
 */
public class LinearSolver {

  /**
   * Pivots at most this many rounding units of their row's size count as zero.
   */
  private static final double EPSILON = 2.220446049250313e-16;

  /**
   * The X with a X = b, one column per column of b. Throws EigenException if a is not square, if
   * b has another number of rows, or if a is singular: a pivot is zero or lost in the rounding of
   * the row it came from.
   */
  public static SquareMatrix solve(SquareMatrix a, SquareMatrix b) throws EigenException {
    if (a.rows != a.cols) {
      throw new EigenException("Nonsquare matrix");
    }
    if (b.rows != a.rows) {
      throw new EigenException("Matrix dimensions do not agree");
    }

    int n = a.rows;
    int m = b.cols;
    WorkMatrix lu = new WorkMatrix(a);
    WorkMatrix x = new WorkMatrix(b);
    double[][] ar = lu.re;
    double[][] ai = lu.im;
    double[][] xr = x.re;
    double[][] xi = x.im;

    // size of each original row, moved along with the row swaps
    double[] scale = new double[n];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        scale[i] = Math.max(scale[i], Math.abs(ar[i][j]) + Math.abs(ai[i][j]));
      }
    }

    for (int k = 0; k < n; k++) {
      int pivot = k;
      double best = Math.hypot(ar[k][k], ai[k][k]);
      for (int i = k + 1; i < n; i++) {
        double v = Math.hypot(ar[i][k], ai[i][k]);
        if (v > best) {
          best = v;
          pivot = i;
        }
      }
      if (!(best > n * EPSILON * scale[pivot])) {
        throw new EigenException("Singular matrix");
      }
      if (pivot != k) {
        swap(ar, pivot, k);
        swap(ai, pivot, k);
        swap(xr, pivot, k);
        swap(xi, pivot, k);
        double t = scale[pivot];
        scale[pivot] = scale[k];
        scale[k] = t;
      }

      double pr = ar[k][k];
      double pi = ai[k][k];
      double d = pr * pr + pi * pi;
      for (int i = k + 1; i < n; i++) {
        if (ar[i][k] == 0.0 && ai[i][k] == 0.0) {
          continue;
        }
        // f = a[i][k] / a[k][k]
        double fr = (ar[i][k] * pr + ai[i][k] * pi) / d;
        double fi = (ai[i][k] * pr - ar[i][k] * pi) / d;
        ar[i][k] = 0.0;
        ai[i][k] = 0.0;
        for (int j = k + 1; j < n; j++) {
          ar[i][j] -= fr * ar[k][j] - fi * ai[k][j];
          ai[i][j] -= fr * ai[k][j] + fi * ar[k][j];
        }
        for (int j = 0; j < m; j++) {
          xr[i][j] -= fr * xr[k][j] - fi * xi[k][j];
          xi[i][j] -= fr * xi[k][j] + fi * xr[k][j];
        }
      }
    }

    // back substitution
    for (int k = n - 1; k >= 0; k--) {
      double pr = ar[k][k];
      double pi = ai[k][k];
      double d = pr * pr + pi * pi;
      for (int j = 0; j < m; j++) {
        double sr = xr[k][j];
        double si = xi[k][j];
        for (int l = k + 1; l < n; l++) {
          sr -= ar[k][l] * xr[l][j] - ai[k][l] * xi[l][j];
          si -= ar[k][l] * xi[l][j] + ai[k][l] * xr[l][j];
        }
        xr[k][j] = (sr * pr + si * pi) / d;
        xi[k][j] = (si * pr - sr * pi) / d;
      }
    }
    return x;
  }

  private static void swap(double[][] rows, int i, int j) {
    double[] t = rows[i];
    rows[i] = rows[j];
    rows[j] = t;
  }
}
