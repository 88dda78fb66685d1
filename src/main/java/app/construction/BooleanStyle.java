package app.construction;

/**
 * A style attribute that is on or off.
 */
public class BooleanStyle extends ResultType {

	public BooleanStyle(int tab, int layer, int order, int id, boolean editable) {
		super(tab, layer, order, id, editable);
	}

	public void buildEditor(EditorBuilder builder, String label) {
		builder.visit(this);
	}
}
