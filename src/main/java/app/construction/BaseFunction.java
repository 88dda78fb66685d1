package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.Vector;

/**
 * An algorithm of the construction: it computes its output elements, children, from its input
 * elements, parents, in its geometry. It is built by setGeometry, setParents (or
 * applyConstruction), createElements, then prepare, update and complete; after that prepare
 * computes it again whenever a parent moved.
 */
public abstract class BaseFunction {
	public PGElement[] parents;
	public PGElement[] children;
	public AbstractGeometry geometry;

	public void setGeometry(AbstractGeometry geometry) {
		this.geometry = geometry;
	}

	public void setParents(PGElement[] parents) {
		this.parents = parents;
	}

	/**
	 * Takes the parents from the picked elements, in their order.
	 */
	public void applyConstruction(ElementFactory factory) {
		setParents(factory.createElements());
	}

	public abstract PGElement[] createElements();

	/**
	 * Computes the children from the parents.
	 */
	public void update() {
	}

	/**
	 * Computes this algorithm again and hands the result to its children.
	 */
	public void prepare() {
		update();
		pushToView();
	}

	/**
	 * The last step of building: the children show the computed result.
	 */
	public void complete() {
		refreshView();
	}

	/**
	 * Copies results that update keeps apart into the children.
	 */
	public void pushToView() {
	}

	public void refreshView() {
	}

	/**
	 * Before a traced move (PathTracer): the results as they are now are where the move starts.
	 */
	public void reset() {
	}

	/**
	 * After a step of a traced move: 0 when the results followed the step, bit 1 when the step was
	 * too long to tell which result is which, bit 2 when there is no result. An algorithm with one
	 * result only always follows.
	 */
	public int check() {
		return 0;
	}

	/**
	 * After a step that every algorithm followed: its results are those the next step is compared
	 * with.
	 */
	public void release() {
	}

	public PGElement[] getOutput() {
		return children;
	}

	public PGElement[] getParents() {
		return parents;
	}

	public AbstractGeometry getGeometry() {
		return geometry;
	}

	/**
	 * The transformation the children are seen through, or null.
	 */
	public Transformation getProjection() {
		return null;
	}

	/**
	 * Adds to v the statements that the construction learns from this algorithm, such as the
	 * incidences of its children.
	 */
	public void addDependents(Vector v, PGElement current) {
	}

	public String describe(Formatter formatter) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < parents.length; i++) {
			if (i > 0)
				result.append(";");
			result.append(parents[i].getName());
		}
		return result.toString();
	}

	public void saveState(Storage stream, StateStore state) {
	}

	public void loadState(Storage stream, StateStore state) {
	}
}
