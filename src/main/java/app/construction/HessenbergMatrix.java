package app.construction;

/**
 * The upper Hessenberg matrix the QR iteration works on: entries below the first subdiagonal are
 * zero. Rows lowest to highest are the active range; columns is the last column, so row updates
 * reach the whole row and the result is the full Schur form.
 */
public class HessenbergMatrix extends SquareMatrix {

  public int columns;

  /**
   * A copy of m, which must already be in Hessenberg form.
   */
  public HessenbergMatrix(SquareMatrix m) {
    super(m);
    columns = limit;
  }
}
