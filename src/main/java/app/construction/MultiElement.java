package app.construction;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

/**
 * An algorithm with two results, such as the two midpoints of a segment in non-Euclidean geometry:
 * update computes them into sumVec and diffVec, and pushToView copies them into the two children.
 */
public abstract class MultiElement extends BaseFunction {
	public Vec sumVec = new Vec();
	public Vec diffVec = new Vec();

	public void pushToView() {
		coordinatesOf(children[0]).assign(sumVec);
		coordinatesOf(children[1]).assign(diffVec);
	}

	public void refreshView() {
		pushToView();
	}

	/**
	 * The two results are one family, of dimension 1.
	 */
	public int getDimension() {
		return 1;
	}

	private static Vec coordinatesOf(PGElement e) {
		if (e instanceof Line)
			return ((Line) e).coordinates;
		return ((PhysicalElement) e).position;
	}
}
