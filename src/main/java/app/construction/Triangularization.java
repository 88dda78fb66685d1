package app.construction;

/**
 * LU factorization with partial pivoting, P A = L U. The upper factor is kept in triangular; after
 * an odd number of row swaps its first row is negated, so the product of its diagonal is the
 * determinant of A. A singular matrix is not an error here: a column without a nonzero pivot
 * leaves a zero on the diagonal.
 */
public class Triangularization {

  public SquareMatrix triangular;

  public Triangularization(SquareMatrix matrix) throws EigenException {
    if (matrix.rows != matrix.cols) {
      throw new EigenException("Nonsquare matrix");
    }

    int n = matrix.rows;
    WorkMatrix u = new WorkMatrix(matrix);
    double[][] ar = u.re;
    double[][] ai = u.im;
    boolean negative = false;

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
      if (best == 0.0) {
        continue;
      }
      if (pivot != k) {
        double[] t = ar[pivot];
        ar[pivot] = ar[k];
        ar[k] = t;
        t = ai[pivot];
        ai[pivot] = ai[k];
        ai[k] = t;
        negative = !negative;
      }

      double pr = ar[k][k];
      double pi = ai[k][k];
      double d = pr * pr + pi * pi;
      for (int i = k + 1; i < n; i++) {
        if (ar[i][k] == 0.0 && ai[i][k] == 0.0) {
          continue;
        }
        double fr = (ar[i][k] * pr + ai[i][k] * pi) / d;
        double fi = (ai[i][k] * pr - ar[i][k] * pi) / d;
        ar[i][k] = 0.0;
        ai[i][k] = 0.0;
        for (int j = k + 1; j < n; j++) {
          ar[i][j] -= fr * ar[k][j] - fi * ai[k][j];
          ai[i][j] -= fr * ai[k][j] + fi * ar[k][j];
        }
      }
    }

    if (negative) {
      for (int j = 0; j < n; j++) {
        // 0 - x rather than -x, so a zero stays +0
        ar[0][j] = 0.0 - ar[0][j];
        ai[0][j] = 0.0 - ai[0][j];
      }
    }
    triangular = u;
  }
}
