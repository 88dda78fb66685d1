package app.construction;

/**
 * An attribute whose values are the whole numbers from min to max.
 */
public class IntAttribute extends IntRangeStyle {

	public IntAttribute(int tab, int layer, int order, int id, int min, int max) {
		super(tab, layer, order, id, min, max);
	}
}
