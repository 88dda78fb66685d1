package app.construction;

import de.telnetec.algorithms.Definable;
import de.telnetec.geometry.PGElement;

public class PairConstruction extends BaseFunction implements Definable {
	public PGElement element;

	public PairConstruction() {
		super();
	}

	/**
	 * Maps the second argument's coordinates through the first argument and stores the normalized
	 * result in the single created element.
	 */
	public void apply() {

		((PhysicalElement) createdElements[0]).coords.assign(((MappingElement) arguments[0])
				.map(((PhysicalElement) element).coords)).normalize();
	}

	public void setElements(PGElement[] args) {
		arguments = (PGElement[]) args.clone();

		// With fewer than two arguments the index fails; the trace is printed and element keeps
		// its previous value.
		try {
			element = arguments[1];
		}
		catch (Exception e) {
			// the second argument may be missing
			e.printStackTrace();
		}
	}

	public PGElement[] createElements() {
		createdElements = new PGElement[1];
		createdElements[0] = new PhysicalElement();
		createdElements[0].model = this;

		return createdElements;
	}

	public int getArgsCount(Selection c) {
		if (c.getPointCount() < 2) {
			return c.getPointCount() + 1;
		} else {
			return 0;
		}
	}

	/**
	 * Order matters: the transform becomes arguments[0], used as the mapping, and the point
	 * arguments[1].
	 */
	public void setupFromArguments(Selection c) {
		setElements(new PGElement[] {
				c.getTransform(0),
				c.getPoint(0) });
	}

	public boolean isApplicable(Selection pl) {
		return pl.getTransformCount() == 1 && pl.getPointCount() == 1;
	}

}
