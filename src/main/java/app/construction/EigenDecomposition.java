package app.construction;

/**
 * Eigenvalues and eigenvectors of a square matrix A, from the Schur form A = Q T Q^H that
 * EigenSolver computes. values is the diagonal matrix D of the eigenvalues, in the order of the
 * diagonal of T, and vectors holds a unit eigenvector in each column, so A V = V D. Vector k is Q
 * times the solution y of (T - t_kk I) y = 0 with y_k = 1 and y_j = 0 below k; its phase is
 * chosen so that its largest entry is real and positive. For a defective matrix the vectors of a
 * repeated eigenvalue come out (nearly) parallel.
 */
public class EigenDecomposition {

  public SquareMatrix values;

  public SquareMatrix vectors;

  /**
   * Size of the rounding unit of a double.
   */
  private static final double EPSILON = 2.220446049250313e-16;

  public EigenDecomposition(SquareMatrix matrix) throws EigenException {
    EigenSolver solver = new EigenSolver(matrix);
    int n = matrix.rows;

    SquareMatrix t = solver.hessenberg;
    SquareMatrix q = solver.orthogonal;

    values = new SquareMatrix(n, n);
    for (int k = 0; k < n; k++) {
      values.re[k][k] = t.re[k][k];
      values.im[k][k] = t.im[k][k];
    }

    // Differences of eigenvalues below this are replaced by it in the back substitution.
    double small = EPSILON * NormUtil.norm(t);
    if (small == 0.0) {
      small = Double.MIN_NORMAL;
    }

    vectors = new SquareMatrix(n, n);
    double[] yr = new double[n];
    double[] yi = new double[n];
    VectorData x = new VectorData(n);

    for (int k = 0; k < n; k++) {
      double lr = t.re[k][k];
      double li = t.im[k][k];
      java.util.Arrays.fill(yr, 0.0);
      java.util.Arrays.fill(yi, 0.0);
      yr[k] = 1.0;

      for (int j = k - 1; j >= 0; j--) {
        double sr = 0.0;
        double si = 0.0;
        for (int m = j + 1; m <= k; m++) {
          sr += t.re[j][m] * yr[m] - t.im[j][m] * yi[m];
          si += t.re[j][m] * yi[m] + t.im[j][m] * yr[m];
        }
        double dr = t.re[j][j] - lr;
        double di = t.im[j][j] - li;
        if (Math.hypot(dr, di) < small) {
          dr = small;
          di = 0.0;
        }
        double d = dr * dr + di * di;
        // y_j = -s / (t_jj - t_kk)
        yr[j] = -(sr * dr + si * di) / d;
        yi[j] = -(si * dr - sr * di) / d;

        // keeps a growing solution in range
        double size = Math.abs(yr[j]) + Math.abs(yi[j]);
        if (size > 1e100) {
          for (int m = j; m <= k; m++) {
            yr[m] /= size;
            yi[m] /= size;
          }
        }
      }

      // x = Q y
      for (int i = 0; i < n; i++) {
        double sr = 0.0;
        double si = 0.0;
        for (int m = 0; m <= k; m++) {
          sr += q.re[i][m] * yr[m] - q.im[i][m] * yi[m];
          si += q.re[i][m] * yi[m] + q.im[i][m] * yr[m];
        }
        x.re[i] = sr;
        x.im[i] = si;
      }

      // unit length, largest entry real and positive
      double norm = NormUtil.vectorNorm(x);
      int largest = 0;
      for (int i = 1; i < n; i++) {
        if (Math.hypot(x.re[i], x.im[i]) > Math.hypot(x.re[largest], x.im[largest])) {
          largest = i;
        }
      }
      double pr = x.re[largest];
      double pi = x.im[largest];
      double p = Math.hypot(pr, pi);
      if (norm == 0.0 || p == 0.0) {
        vectors.re[k][k] = 1.0;
        continue;
      }
      // multiply by conj(phase) / norm
      double cr = pr / p / norm;
      double ci = -pi / p / norm;
      for (int i = 0; i < n; i++) {
        vectors.re[i][k] = x.re[i] * cr - x.im[i] * ci;
        vectors.im[i][k] = x.re[i] * ci + x.im[i] * cr;
      }
      vectors.im[largest][k] = 0.0;
    }
  }
}
