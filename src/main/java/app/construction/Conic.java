/*
 * Holds a conic as a matrix and records which geometry it is shown in. It serves the script
 * attributes size, radius and center by numeric id: computeValue reads them and applyValue writes
 * them. setGeometry sets the mode flags that format, computeVector and the radius read later
 * depend on. getInverseMatrix fills the shared tempMatrix, which the center and radius cases then
 * read. addTo and removeFrom register and unregister the matrix with a value registry.
 */
package app.construction;

import de.telnetec.algorithms.CircleByRadius;
import de.telnetec.algorithms.ConicParabolaPL;
import de.telnetec.geometry.Elliptic;
import de.telnetec.geometry.Euclidean;
import de.telnetec.geometry.Hyperbolic;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.Vector;

public class Conic extends StyledElement {

	public boolean isConicParabola = false;

	public boolean isEuclideanCentred = false;

	public boolean isHyperbolicMode = false;

	public boolean isEllipticMode = false;

	public boolean isEuclideanMode = false;

	/** matrix of this element */
	public Matrix matrix = new Matrix();

	/** the default style */
	public static final ResultType defaultStyle = Circle.defaultType;

	/** return all styles associated. */
	public Vector getAttributes() {
		// The list is built once, on the first call. Later calls return the same Vector object.
		if (cachedAttributes == null) {
			cachedAttributes = new Vector(super.getAttributes());
			cachedAttributes.add(Circle.filledStyle);
			cachedAttributes.add(colorStyle);
			cachedAttributes.add(alphaStyle);
			cachedAttributes.add(sizeStyle);
		}
		return cachedAttributes;
	}

	public boolean isInteractive() {
		return true;
	}

	/** cached list returned by getAttributes */
	private Vector cachedAttributes;

	public boolean isTransformed() {
		return matrix.kind != 0;
	}

	public boolean changed;

	public boolean wasSingular;

	/** updates the changed flag; returns whether the matrix is singular */
	public boolean checkChanged() {
		boolean singular = matrix.isSingular();

		// Becomes true only when a singular matrix turns non-singular while style flags are set.
		// Two calls in a row, singular and then non-singular, give true; a second non-singular
		// call gives false.
		changed = wasSingular && !singular && styles.flags != 0;
		wasSingular = singular;
		return singular;

	}

	/** add all transform matrices to be observed */
	public void addTo(ValueRegistry registry) {
		super.addTo(registry);
		registry.register(matrix);
	}

	/** remove all transform matrices from observation */
	public void removeFrom(ValueRegistry registry) {
		super.removeFrom(registry);
		registry.unregister(matrix);
	}

	/** return true, iff p has the same matrix as this element */
	public boolean isEqualTo(PGElement p) {
		// A delegating element is asked to do the comparison itself, so its own equality rule
		// applies.
		if (p instanceof DelegatingElement) {
			return p.isEqualTo(this);
		}

		// The classes must match exactly, so an instance of a subclass never compares equal.
		if (p.getClass() == this.getClass()) {
			return ((Conic) p).matrix.equalsMatrix(this.matrix);
		}

		return false;
	}

	public String getTypeName() {
		return "C";
	}

	/** Temporary complex value. */
	public Complex tempComplex = new Complex();

	public boolean isIncidentWith(PGElement l) {
		Complex complex = new Complex();
		if (l instanceof PhysicalElement) {
			// Both sides are normalized copies, so the EPSILON test does not depend on scale and
			// this element's matrix is left unchanged. Only PhysicalElement positions can be
			// incident.
			complex.setConicValue(new Matrix().assign(matrix).normalize(), new Vec(((PhysicalElement) l).position).normalize());
			return complex.abs() < Complex.EPSILON;
		} else {
			return false;
		}
	}

	public String format(Formatter f) {
		if (undefined) {
			return "_";
		}
		StringBuffer b = new StringBuffer(80);

		if (isEuclideanCentred) {
			f.appendMatrixExact(b, matrix);
		} else {
			f.appendMatrix(b, matrix);
		}
		return b.toString();
	}

	public void setGeometry(AbstractGeometry geometry) {
		// The flags are not exclusive: a centred Euclidean geometry sets both isEuclideanCentred
		// and isEuclideanMode.
		isEuclideanCentred = geometry instanceof Euclidean
				&& ((Euclidean) geometry).isCentered();
		isHyperbolicMode = geometry instanceof Hyperbolic;
		isEllipticMode = geometry instanceof Elliptic;
		isEuclideanMode = geometry instanceof Euclidean;
	}

	public void computeVector(Vec vector) {
		if (isConicParabola) {
			// While the flag is set, the algorithm must be a ConicParabolaPL; the point comes from
			// it rather than from the matrix.
			vector.assign(((ConicParabolaPL) algorithm).getPoint()).normalize();
		} else if (isEuclideanCentred || isHyperbolicMode || isEllipticMode) {
			// When no geometry is attached, it falls back to the matrix's own centre.
			if (algorithm.getGeometry() != null) {
				algorithm.getGeometry().centerOf(matrix, vector);
			} else {
				vector.setCenterOf(matrix).normalize();
			}

		} else {
			vector.setCenterOf(matrix).normalize();

		}
	}

	public ElementView accept(ElementViewFactory visitor) {
		return visitor.createMarkedPointPort(this);
	}

	/** Temporary matrix. */
	public Matrix tempMatrix = new Matrix();

	public Matrix getInverseMatrix() {
		tempMatrix.assign(matrix);
		// With a projection, the projection writes into the copy and six entries are then negated.
		// The returned tempMatrix is shared, so the next call overwrites it.
		if (algorithm.getProjection() != null) {
			algorithm.getProjection().set(tempMatrix);
			tempMatrix.c *= -1.0D;
			tempMatrix.d *= -1.0D;
			tempMatrix.i *= -1.0D;
			tempMatrix.j *= -1.0D;
			tempMatrix.o *= -1.0D;
			tempMatrix.p *= -1.0D;
		}
		return tempMatrix;
	}

	/** Temporary Vec to compute the position of this element.  */
	public Vec tempVector = new Vec();

	/**
	 * The ids returned here are the ones computeValue and applyValue switch on. Any other name
	 * goes to the superclass.
	 */
	public int getAttributeIndex(String s) {
		if (s.equals("size")) {
			return 27;
		}

		else if (s.equals("radius")) {
			return 5;
		}

		else if (s.equals("center")) {
			return 11;
		}

		return super.getAttributeIndex(s);

	}

	/** @param id the id of the attribute being read.
	 *  @param c storage to return the result.
	 */
	public void computeValue(int id, ScriptValue c) {
		switch (id) {
		case 11: {
			Vec center = new Vec();
			Vec2 scriptCenter = new Vec2();
			tempMatrix.assign(getInverseMatrix());
			AbstractGeometry.defaultGeometry.centerOf(tempMatrix, center);
			// The centre is dehomogenized before its x and y parts are read.
			center.dehomogenize();
			if (algorithm.getProjection() == null) {
				// Without a projection, y is negated so the result matches the flipped y axis of
				// script coordinates used by toValue.
				scriptCenter.assign(center.xr, center.xi, -center.yr, -center.yi);
			} else {
				scriptCenter.assign(center.xr, center.xi, center.yr, center.yi);
			}

			c.value = scriptCenter.toValue();

			return;
		}

		case 5: {
			if (isEuclideanMode) {
				c.value = c.newComplex();
				Complex p = (Complex) c.value;
				tempMatrix.assign(getInverseMatrix());
				algorithm.getGeometry().computeRadius(tempMatrix, p);
				// The radius is the square root of whatever computeRadius writes into p.
				p.sqrt();
				return;
			} else if ((isHyperbolicMode && algorithm.getGeometry() == AbstractGeometry.HYPERBOLIC)
					|| (isEllipticMode
							&& algorithm.getGeometry() == AbstractGeometry.ELLIPTIC)) {

				c.value = c.newComplex();
				Vec v = new Vec();
				v.setFromMatrix(this.matrix);

				Vec w = new Vec();
				algorithm.getGeometry().centerOf(this.matrix, w);
				algorithm.getGeometry().computeAngle(v, w, (Complex) c.value);
				((Complex) c.value).abs();
				return;
			}
			break;
		}
		case 27:
			c.value = c.newComplex();
			((Complex) c.value)
					.assign((double) getAppearance().getSize());
			return;
		default:
			break;
		}
		super.computeValue(id, c);
	}

	/** @param id the id of the attribute being changed.
	 *  @param c the value to apply.
	 *  @param construction receives this element together with its new position.
	 */
	public void applyValue(int id, FunctionResult c, Construction construction) {
		switch (id) {
		case 5:
			// A radius write is honoured only for a CircleByRadius algorithm and a complex value;
			// any other value is ignored. It moves a point that lies one radius from the centre
			// along x and hands that point to the construction.
			if (c != null && algorithm instanceof CircleByRadius
					&& c.getType() == 2) {
				Complex r = (Complex) c;
				if (algorithm.getProjection() == null) {
					computeVector(tempVector);
					tempVector.dehomogenize();
					// For example, a centre at x = 2 and a radius of 1.5 place the new point at x
					// = 3.5 with y unchanged. The imaginary parts are added the same way.
					tempVector.setComplex(tempVector.xr + r.real, tempVector.xi
							+ r.imag, tempVector.yr, tempVector.yi,
							tempVector.zr, tempVector.zi);
				} else {
					tempMatrix.assign(getInverseMatrix());
					AbstractGeometry.defaultGeometry.centerOf(tempMatrix, tempVector);
					tempVector.dehomogenize();
					tempVector.setComplex(tempVector.xr + r.real, tempVector.xi
							+ r.imag, tempVector.yr, tempVector.yi,
							tempVector.zr, tempVector.zi);

					// The shifted point is mapped back through the inverse projection before it is
					// normalized.
					algorithm.getProjection().applyInverse(tempVector);

				}
				tempVector.normalize();
				construction.add(this, tempVector);
			}
			break;
		case 27:
			if (c.getType() == 2) {
				// The size is truncated and clamped to 0..20: 25.7 becomes 20, and -3 becomes 0.
				int size = Math.min(Math.max(((int) ((Complex) c).real),
						0), 20);
				getAppearance().setPointSize(size);
			}
			break;
		default:
			super.applyValue(id, c, construction);
		}

	}

	/**
	 * The matrix in script coordinates, whose y axis is flipped.
	 */
	public FunctionResult toValue() {
		// Conjugating by diag(1, -1, 1) negates the second row and the second column once each, so
		// the middle entry, negated twice, keeps its sign.
		Matrix flip = new Matrix().setDiagonal(new Vec(1, -1, 1));
		return new Matrix().assign(flip).multiply(matrix).multiply(flip).toValue();
	}

	public FunctionResult toCoordinates() {
		return toValue();
	}
}
