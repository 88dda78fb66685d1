package app.construction;

/**
 * A style attribute with a whole number from min to max.
 */
public class IntRangeStyle extends ResultType {
	public int min;
	public int max;
	public boolean editable;

	public IntRangeStyle(int tab, int layer, int order, int id, int min, int max, boolean editable) {
		super(tab, layer, order, id);
		this.min = min;
		this.max = max;
		this.editable = editable;
	}
}
