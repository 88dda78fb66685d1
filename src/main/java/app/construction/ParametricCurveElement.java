package app.construction;

import de.telnetec.math.Vec;

/**
 * A segment: the part of its line from start to end.
 */
public class ParametricCurveElement extends Line {
	public Vec start = new Vec();
	public Vec end = new Vec();

	public ElementView accept(ElementViewFactory factory) {
		return factory.createSegmentPort(this);
	}
}
