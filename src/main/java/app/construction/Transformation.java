package app.construction;

import de.telnetec.math.Vec;

/**
 * A projective transformation as an element: matrix maps a point v to v matrix, inverseMatrix
 * maps it back.
 */
public abstract class Transformation extends StyledElement {
	public Matrix matrix = new Matrix();
	public Matrix inverseMatrix = new Matrix();
	public Matrix forwardTransform;
	public Matrix inverseTransform;

	public void writeState(StateStore store) {
	}

	public void readState(StateStore store) {
	}

	public FunctionResult toCoordinates() {
		return toValue();
	}

	/**
	 * Maps the conic m through this transformation: m becomes inverse m inverse^T.
	 */
	public void set(Matrix m) {
		Matrix back = new Matrix().assign(inverseMatrix).transpose();
		m.assign(new Matrix().assign(inverseMatrix).multiply(m).multiply(back));
	}

	public void applyInverse(Vec v) {
		v.transform(inverseMatrix);
	}
}
