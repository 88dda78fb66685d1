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

	public ResultType(int tab, int layer, int order, int id) {
		this.tab = tab;
		this.layer = layer;
		this.order = order;
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
