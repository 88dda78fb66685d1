package app.construction;

public class MatrixFactory {

	public static SquareMatrix identity(int size) {
		return identityRect(size, size);
	}

	public static SquareMatrix identityRect(int width, int height) {
		SquareMatrix matrix = new SquareMatrix(width, height);
		// Only the leading min(width, height) diagonal entries are set. For example, width 3 and
		// height 2 sets [0][0] and [1][1].
		for (int i = 0; i < Math.min(width, height); i ++) {
			matrix.re[i][i] = 1;
			matrix.im[i][i] = 0;
		}
		return matrix;
	}
}
