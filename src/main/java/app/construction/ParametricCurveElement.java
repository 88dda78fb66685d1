package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * A segment: the part of its line from start to end.
 */
public class ParametricCurveElement extends Line {
	public Vec start = new Vec();
	public Vec end = new Vec();

	/**
	 * Segments on one line are the same only when they join the same points.
	 */
	public boolean isEqualTo(PGElement p) {
		if (!super.isEqualTo(p)) {
			return false;
		}
		ParametricCurveElement s = (ParametricCurveElement) p;
		return s.start.sameAs(start) && s.end.sameAs(end) || s.start.sameAs(end) && s.end.sameAs(start);
	}

	public ElementView accept(ElementViewFactory factory) {
		return factory.createSegmentPort(this);
	}
}
