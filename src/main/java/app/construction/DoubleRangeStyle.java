/*
 * Stores the bounds an inspector field uses for its numbers; buildEditor passes this style to the
 * builder, whose range visit reads min and max.
 */
package app.construction;

/**
 * A style attribute with a number from min to max.
 */
public class DoubleRangeStyle extends ResultType {
	public double min;
	public double max;

	public DoubleRangeStyle(int tab, int layer, int order, int id, double min, double max,
			boolean editable) {
		super(tab, layer, order, id, editable);
		this.min = min;
		this.max = max;
	}

	public boolean isCompact(ResultType type) {
		return true;
	}

	public void buildEditor(EditorBuilder builder, String label) {
		builder.visit(this);
	}

	/**
	 * Shorthand for an editable attribute.
	 */
	public DoubleRangeStyle(int tab, int layer, int order, int id, double min, double max) {
		this(tab, layer, order, id, min, max, true);
	}
}
