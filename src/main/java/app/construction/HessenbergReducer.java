package app.construction;

/**
 * Reduces a square matrix A to upper Hessenberg form H by a unitary similarity, A = Q H Q^H. Each
 * entry below the first subdiagonal is zeroed by a Givens rotation against the subdiagonal entry
 * of its column; every rotation is applied to rows and columns of H and accumulated in Q.
 */
public class HessenbergReducer {

  public SquareMatrix hessenberg;

  public SquareMatrix orthogonal;

  public HessenbergReducer(SquareMatrix matrix) {
    hessenberg = new WorkMatrix(matrix);
    orthogonal = MatrixFactory.identity(matrix.rows);

    RotationApplier rotation = new RotationApplier();
    int lowest = hessenberg.lowest;
    int highest = hessenberg.highest;
    int offset = hessenberg.offset;

    for (int j = lowest; j <= highest - 2; j++) {
      for (int i = j + 2; i <= highest; i++) {
        if (hessenberg.re[i - offset][j - offset] == 0.0
            && hessenberg.im[i - offset][j - offset] == 0.0) {
          continue;
        }
        RotationApplier.rotateBulge(hessenberg, j + 1, i, j, rotation);
        RotationApplier.rotateRows(rotation, hessenberg, j + 1, i, j + 1, hessenberg.limit);
        RotationApplier.rotateColumns(hessenberg, rotation, lowest, highest, j + 1, i);
        RotationApplier.rotateColumns(orthogonal, rotation, orthogonal.lowest,
            orthogonal.highest, j + 1, i);
      }
    }
  }
}
