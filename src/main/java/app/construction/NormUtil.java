/*
 * Computes the Euclidean norm of a block of a complex matrix or of a complex vector. Entries are
 * scaled by the largest abs(re)+abs(im) before squaring, and the scale is divided back out after
 * the square root.
 */
package app.construction;

public class NormUtil {

  public static double blockNorm(SquareMatrix x, int rowFrom, int rowTo, int colFrom, int colTo) {
    // Indices arrive in the matrix's own numbering and are shifted by its offset into array
    // positions. All four bounds are inclusive.
    rowFrom -= x.offset;
    rowTo -= x.offset;
    colFrom -= x.offset;
    colTo -= x.offset;

    double norm = 0;
    for (int i = rowFrom; i <= rowTo; i++)
      for (int j = colFrom; j <= colTo; j++)
        norm = Math.max(norm, Math.abs(x.re[i][j]) + Math.abs(x.im[i][j]));

    if (norm == 0)
      return 0;

    // scale the entries before squaring them
    if (norm < 1)
      norm *= 1e20;
    double inorm = 1 / norm;
    double sum = 0, v;

    for (int i = rowFrom; i <= rowTo; i++)
      for (int j = colFrom; j <= colTo; j++)
        sum = sum + (v = inorm * x.re[i][j]) * v + (v = inorm * x.im[i][j]) * v;

    // Example: a single entry 3+4i gives norm 7 and inorm 1/7, so sum is (9+16)/49, and
    // sqrt(25/49) divided by 1/7 gives 5.
    sum = Math.sqrt(sum) / inorm;

    return sum;
  }

  public static double norm(SquareMatrix x) {
    x.refresh();
    return blockNorm(x, x.first, x.last, x.first, x.limit);
  }

  public static double vectorNorm(VectorData t) {
    int length = t.length;
    double norm = 0.0;
    for (int i = 0; i < length; ++i)
      norm = Math.max(norm, Math.abs(t.re[i]) + Math.abs(t.im[i]));
    if (norm == 0.0)
      return (0.0);
    if (norm < 1)
      norm *= 1e20;
    double inorm = 1.0 / norm;
    double sum = 0.0, v;
    for (int i = 0; i < length; ++i)
      sum = sum + (v = inorm * t.re[i]) * v + (v = inorm * t.im[i]) * v;
    sum = Math.sqrt(sum) / inorm;
    return (sum);
  }
}
