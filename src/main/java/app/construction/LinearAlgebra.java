package app.construction;

/**
 * Matrix inverse.
 */
public class LinearAlgebra {

  /**
   * The inverse of a, solved from a X = I. Throws EigenException if a is not square or is
   * singular.
   */
  public static SquareMatrix inverse(SquareMatrix a) throws EigenException {
    if (a.rows != a.cols) {
      throw new EigenException("Nonsquare matrix");
    }
    return LinearSolver.solve(a, MatrixFactory.identity(a.rows));
  }
}
