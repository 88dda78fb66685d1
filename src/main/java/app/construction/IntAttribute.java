package app.construction;

/**
 * An attribute whose values are the whole numbers from min to max.
 */
public class IntAttribute extends ResultType {
	public int min;
	public int max;

	public IntAttribute(int tab, int layer, int order, int id, int min, int max) {
		super(tab, layer, order, id);
		this.min = min;
		this.max = max;
	}
}
