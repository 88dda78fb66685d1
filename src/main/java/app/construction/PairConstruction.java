/*
 * Maps a point through a transform: parents[0] is the mapping and parents[1] is the point. update
 * writes the normalized image into the single child created by createElements, so createElements
 * must run before update. applyConstruction takes the factory's first transform and first point,
 * in that order.
 */
package app.construction;

import de.telnetec.algorithms.Definable;
import de.telnetec.geometry.PGElement;

public class PairConstruction extends BaseFunction implements Definable {
	public PGElement element;

	public PairConstruction() {
		super();
	}

	public void update() {

		((PhysicalElement) children[0]).position.assign(((MappingElement) parents[0])
				.evaluateAt(((PhysicalElement) element).position)).normalize();
	}

	public void setParents(PGElement[] args) {
		// Cloning keeps later changes to the caller's array out of parents.
		parents = args.clone();

		try {
			// With only one parent the index fails: element keeps its earlier value and a stack
			// trace is printed.
			element = parents[1];
		}
		catch (Exception e) {
			// the second argument may be missing
			e.printStackTrace();
		}
	}

	public PGElement[] createElements() {
		children = new PGElement[1];
		children[0] = new PhysicalElement();
		children[0].algorithm = this;

		return children;
	}

	public int getParentCount(ElementFactory c) {
		// With 0 points it returns 1, with 1 point it returns 2, and with 2 or more it returns 0.
		if (c.getPointCount() < 2) {
			return c.getPointCount() + 1;
		} else {
			return 0;
		}
	}

	/**
	 * Order matters: the transform becomes parents[0], used as the mapping, and the point
	 * parents[1].
	 */
	public void applyConstruction(ElementFactory c) {
		setParents(new PGElement[] {
				c.getTransform(0),
				c.getPoint(0) });
	}

	public boolean isConstructible(ElementFactory factory) {
		// Exactly one transform and one point must be selected.
		return factory.getTransformCount() == 1 && factory.getPointCount() == 1;
	}

}
