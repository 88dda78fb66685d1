package app.construction;

/**
 * A style attribute with a number from min to max.
 */
public class DoubleRangeStyle extends ResultType {
	public double min;
	public double max;
	public boolean editable;

	public DoubleRangeStyle(int tab, int layer, int order, int id, double min, double max,
			boolean editable) {
		super(tab, layer, order, id);
		this.min = min;
		this.max = max;
		this.editable = editable;
	}

	public DoubleRangeStyle(int tab, int layer, int order, int id, double min, double max) {
		this(tab, layer, order, id, min, max, true);
	}
}
