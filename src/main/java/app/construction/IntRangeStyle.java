/*
 * Keeps the bounds min and max of a whole-number style attribute next to the fields of its
 * superclass, and hands editor building to the builder's visit for this type.
 */
package app.construction;

/**
 * A style attribute with a whole number from min to max.
 */
public class IntRangeStyle extends ResultType {
	public int min;
	public int max;

	public IntRangeStyle(int tab, int layer, int order, int id, int min, int max, boolean editable) {
		super(tab, layer, order, id, editable);
		this.min = min;
		this.max = max;
	}

	public IntRangeStyle(int tab, int layer, int order, int id, int min, int max) {
		// The short constructor always makes the attribute editable.
		this(tab, layer, order, id, min, max, true);
	}

	/**
	 * Reports compact for every type it is given.
	 */
	public boolean isCompact(ResultType type) {
		return true;
	}

	public void buildEditor(EditorBuilder builder, String label) {
		builder.visit(this);
	}
}
