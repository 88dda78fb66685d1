package app.construction;

public class MatrixFactory {

	public static SquareMatrix identity(int size) {
		return identityRect(size, size);
	}

	public static SquareMatrix identityRect(int rows, int cols) {
		SquareMatrix matrix = new SquareMatrix(rows, cols);
		// Only the leading min(rows, cols) diagonal entries are set. For example, 3 rows and
		// 2 columns set [0][0] and [1][1].
		for (int i = 0; i < Math.min(rows, cols); i ++) {
			matrix.re[i][i] = 1;
			matrix.im[i][i] = 0;
		}
		return matrix;
	}
}
