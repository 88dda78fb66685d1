package app.construction;

/**
 * The type of an attribute of an element or mode: where the inspector shows it (tab, layer and
 * order there) and the id the owner switches on when the attribute is read or set.
 */
public class ResultType {
	public int tab;
	public int layer;
	public int order;
	public int id;
	public boolean editable = true;

	public ResultType(int tab, int layer, int order, int id) {
		this.tab = tab;
		this.layer = layer;
		this.order = order;
		this.id = id;
	}

	public ResultType(int tab, int layer, int order, int id, boolean editable) {
		this(tab, layer, order, id);
		this.editable = editable;
	}

	public int getId() {
		return id;
	}

	public int getTab() {
		return tab;
	}

	public int getLayer() {
		return layer;
	}

	/**
	 * False when the inspector only shows the value.
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * True when the value's field keeps its own width below the label, as a number's does.
	 */
	public boolean isCompact(ResultType type) {
		return false;
	}

	/**
	 * Makes the builder build the field of this attribute; subclasses call the builder's method for
	 * their own kind. The label is the attribute's translated label.
	 */
	public void buildEditor(EditorBuilder builder, String label) {
		builder.visit(this);
	}
}
