package app.construction;

/**
 * A style attribute that is on or off.
 */
public class BooleanStyle extends ResultType {
	public boolean editable;

	public BooleanStyle(int tab, int layer, int order, int id, boolean editable) {
		super(tab, layer, order, id);
		this.editable = editable;
	}
}
