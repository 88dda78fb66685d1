package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

/**
 * A line, with its homogeneous coordinates (a, b, c) of ax + by + c = 0 in coordinates.
 */
public class Line extends StyledElement {

	public Vec coordinates = new Vec();

	public boolean isUndefined() {
		return undefined || coordinates.isZero();
	}

	public boolean isEqualTo(PGElement p) {
		return p.getClass() == getClass() && !isUndefined() && !p.isUndefined()
				&& ((Line) p).coordinates.sameAs(coordinates);
	}

	/**
	 * A point lies on the line when the product of both, scaled to norm 1, vanishes.
	 */
	public boolean isIncidentWith(PGElement e) {
		if (!(e instanceof PhysicalElement)) {
			return false;
		}
		Vec p = new Vec(((PhysicalElement) e).position).normalize();
		Vec l = new Vec(coordinates).normalize();
		return new Complex(p.xr, p.xi).multiply(new Complex(l.xr, l.xi))
				.add(new Complex(p.yr, p.yi).multiply(new Complex(l.yr, l.yi)))
				.add(new Complex(p.zr, p.zi).multiply(new Complex(l.zr, l.zi))).abs() < Complex.EPSILON;
	}

	/**
	 * The line in script coordinates [a, b, c].
	 */
	public FunctionResult toValue() {
		ComplexMatrix value = new Vec(coordinates).flipY().toMatrix();
		value.mode = 2;
		return value;
	}

	public FunctionResult toCoordinates() {
		return toValue();
	}

	public ElementView accept(ElementViewFactory factory) {
		return factory.createLinePort(this);
	}
}
