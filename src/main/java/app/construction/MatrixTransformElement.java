/*
 * A transformation element whose value lives in the superclass fields matrix and inverseMatrix.
 * buildTransform and buildInverseTransform copy selected entries of these into lazily created
 * Matrix objects that are refilled on each call. Script attributes expose the transpose of matrix
 * and the conjugate transpose of inverseMatrix. Writing to the "val" and "matrix" attributes has
 * no effect, and writeState and readState save and restore both matrices after the superclass
 * state.
 */
package app.construction;

import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

public class MatrixTransformElement extends Transformation {

	/**
	 * Scratch objects shared by the build methods and transformVector; the returned Vec is
	 * overwritten by the next call.
	 */
	public Vec resultVec;
	public Complex complexA;
	public Complex complexB;
	public Complex complexC;
	public Matrix matrixCache;

	public MatrixTransformElement() {
		this.resultVec = new Vec();
		this.complexA = new Complex();
		this.complexB = new Complex();
		this.complexC = new Complex();
	}

	public int getFlipSign() {
		return super.matrix.isMirrored() ? -1 : 1;
	}

	public Matrix buildTransform() {
		if (this.forwardTransform == null) {
			this.forwardTransform = new Matrix();
		}
		this.complexA.assign(super.matrix.a, super.matrix.b);
		this.complexB.assign(super.matrix.e, super.matrix.f);
		this.complexC.assign(super.matrix.q, super.matrix.r);
		// Only three of the nine slots carry values: the pairs (a, b), (e, f) and (q, r), read as
		// complex numbers. All other slots are zero.
		this.forwardTransform.setEntries(this.complexA, this.complexB, Complex.ZERO, Complex.ZERO, this.complexC, Complex.ZERO, Complex.ZERO, Complex.ZERO, Complex.ZERO);
		return this.forwardTransform;
	}

	public Matrix buildInverseTransform() {
		int flip = this.getFlipSign();
		if (this.inverseTransform == null) {
			this.inverseTransform = new Matrix();
		}
		this.complexA.assign(super.matrix.g, super.matrix.h);
		this.complexB.assign(super.matrix.k, super.matrix.l);
		this.complexC.assign(super.matrix.q, super.matrix.r);
		this.inverseTransform.setEntries(this.complexA, this.complexB, Complex.ZERO, Complex.ZERO, this.complexC, Complex.ZERO, Complex.ZERO, Complex.ZERO, Complex.ZERO);
		// With a mirrored matrix every entry is negated; otherwise scale(1) leaves the entries as
		// built.
		this.inverseTransform.scale(flip);
		return this.inverseTransform;
	}

	public Vec transformVector(Vec v) {
		this.resultVec.assign(v).transform(super.matrix);
		return this.resultVec;
	}

	public boolean isFlipped() {
		return super.matrix.flipFlag != 0;
	}

	public void writeState(StateStore rs) {
		super.writeState(rs);
		rs.save(super.matrix);
		// readState restores in this same order, so the two methods must change together.
		rs.save(super.inverseMatrix);
	}

	public void readState(StateStore rs) {
		super.readState(rs);
		rs.restore(super.matrix);
		rs.restore(super.inverseMatrix);
	}

	public int getAttributeIndex(String name) {
		// "val" and "matrix" share id 1 and "inverse" is 13. computeValue and applyValue switch on
		// these ids.
		if (name.equals("val")) {
			return 1;
		}
		if (name.equals("matrix")) {
			return 1;
		}
		if (name.equals("inverse")) {
			return 13;
		}
		return super.getAttributeIndex(name);
	}

	public void computeValue(int id, ScriptValue target) {
		switch (id) {
		case 1: {
			// getMatrix returns one shared scratch matrix that computeValue and toValue both
			// overwrite, so toValue must consume it at once. The reported value is the transpose
			// of matrix.
			Matrix m = this.getMatrix();
			m.assign(super.matrix);
			m.transpose();
			target.value = m.toValue();
			break;
		}
		case 13: {
			Matrix m = this.getMatrix();
			m.assign(super.inverseMatrix);
			m.transpose().conjugate();
			target.value = m.toValue();
			break;
		}
		default: {
			super.computeValue(id, target);
			break;
		}
		}
	}

	public void applyValue(int id, FunctionResult v, Construction r) {
		switch (id) {
		// Assigning to "val" or "matrix" is ignored, while "inverse" (id 13) falls through to the
		// superclass.
		case 1: {
			break;
		}
		default: {
			super.applyValue(id, v, r);
			break;
		}
		}
	}

	public Matrix getMatrix() {
		if (this.matrixCache == null) {
			this.matrixCache = new Matrix();
		}
		return this.matrixCache;
	}

	/**
	 * Gives the same result as attribute id 1, built in the same shared scratch matrix.
	 */
	public FunctionResult toValue() {
		Matrix m = this.getMatrix();
		m.assign(super.matrix);
		m.transpose();
		return m.toValue();
	}
}
