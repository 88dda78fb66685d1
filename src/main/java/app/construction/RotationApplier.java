package app.construction;

/**
 * A complex Givens rotation
 *
 * <pre>
 * G = [  c        s ]
 *     [ -conj(s)  c ]
 * </pre>
 *
 * with real c >= 0 and c^2 + |s|^2 = 1, so G is unitary. computeRotation chooses it so that G
 * maps (a, b) to (r, 0). Rows are rotated by G from the left, columns by G^H from the right;
 * doing both is a unitary similarity. Indices are those of get and set.
 */
public class RotationApplier {

  public double cos = 1.0;

  public double sinRe;

  public double sinIm;

  /**
   * Stores in rotation the G with G (a, b) = (r, 0), where a = aRe + i aIm and b = bRe + i bIm.
   * For a = 0 it is the swap c = 0, s = conj(b) / |b|; for b = 0 the identity. A NaN in a or b
   * gives a rotation of NaNs.
   */
  public static void computeRotation(double aRe, double aIm, double bRe, double bIm,
      RotationApplier rotation) {
    double absA = Math.hypot(aRe, aIm);
    double absB = Math.hypot(bRe, bIm);

    if (Double.isNaN(absA) || Double.isNaN(absB)) {
      // passed on, so the caller sees the NaN instead of an identity rotation
      rotation.cos = Double.NaN;
      rotation.sinRe = Double.NaN;
      rotation.sinIm = Double.NaN;
    } else if (absB == 0.0) {
      rotation.cos = 1.0;
      rotation.sinRe = 0.0;
      rotation.sinIm = 0.0;
    } else if (absA == 0.0) {
      rotation.cos = 0.0;
      rotation.sinRe = bRe / absB;
      rotation.sinIm = -bIm / absB;
    } else {
      double norm = Math.hypot(absA, absB);
      // alpha = a / |a|, s = alpha conj(b) / norm
      double alphaRe = aRe / absA;
      double alphaIm = aIm / absA;
      double bnRe = bRe / norm;
      double bnIm = -bIm / norm;
      rotation.cos = absA / norm;
      rotation.sinRe = alphaRe * bnRe - alphaIm * bnIm;
      rotation.sinIm = alphaRe * bnIm + alphaIm * bnRe;
    }
  }

  /**
   * Replaces rows row1 and row2 of m by G times them, in the columns colFrom to colTo.
   */
  public static void rotateRows(RotationApplier rotation, SquareMatrix m, int row1, int row2,
      int colFrom, int colTo) {
    double c = rotation.cos;
    double sr = rotation.sinRe;
    double si = rotation.sinIm;
    double[] re1 = m.re[row1 - m.offset];
    double[] im1 = m.im[row1 - m.offset];
    double[] re2 = m.re[row2 - m.offset];
    double[] im2 = m.im[row2 - m.offset];

    for (int j = colFrom - m.offset; j <= colTo - m.offset; j++) {
      double xr = re1[j];
      double xi = im1[j];
      double yr = re2[j];
      double yi = im2[j];
      // x' = c x + s y
      re1[j] = c * xr + sr * yr - si * yi;
      im1[j] = c * xi + sr * yi + si * yr;
      // y' = -conj(s) x + c y
      re2[j] = c * yr - (sr * xr + si * xi);
      im2[j] = c * yi - (sr * xi - si * xr);
    }
  }

  /**
   * Replaces columns col1 and col2 of m by them times G^H, in the rows rowFrom to rowTo.
   */
  public static void rotateColumns(SquareMatrix m, RotationApplier rotation, int rowFrom,
      int rowTo, int col1, int col2) {
    double c = rotation.cos;
    double sr = rotation.sinRe;
    double si = rotation.sinIm;
    int j1 = col1 - m.offset;
    int j2 = col2 - m.offset;

    for (int i = rowFrom - m.offset; i <= rowTo - m.offset; i++) {
      double xr = m.re[i][j1];
      double xi = m.im[i][j1];
      double yr = m.re[i][j2];
      double yi = m.im[i][j2];
      // x' = x c + y conj(s)
      m.re[i][j1] = c * xr + sr * yr + si * yi;
      m.im[i][j1] = c * xi + sr * yi - si * yr;
      // y' = -x s + y c
      m.re[i][j2] = c * yr - (sr * xr - si * xi);
      m.im[i][j2] = c * yi - (sr * xi + si * xr);
    }
  }

  /**
   * Computes in rotation the G that zeroes the entry (row2, col) against (row1, col), and applies
   * it to those two entries: (row1, col) becomes r and (row2, col) exactly zero. The rest of the
   * two rows is left to rotateRows.
   */
  public static void rotateBulge(SquareMatrix m, int row1, int row2, int col,
      RotationApplier rotation) {
    int i1 = row1 - m.offset;
    int i2 = row2 - m.offset;
    int j = col - m.offset;
    double aRe = m.re[i1][j];
    double aIm = m.im[i1][j];
    double bRe = m.re[i2][j];
    double bIm = m.im[i2][j];

    computeRotation(aRe, aIm, bRe, bIm, rotation);

    double c = rotation.cos;
    double sr = rotation.sinRe;
    double si = rotation.sinIm;
    m.re[i1][j] = c * aRe + sr * bRe - si * bIm;
    m.im[i1][j] = c * aIm + sr * bIm + si * bRe;
    m.re[i2][j] = 0.0;
    m.im[i2][j] = 0.0;
  }
}
