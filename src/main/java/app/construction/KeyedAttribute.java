package app.construction;

/**
 * An attribute known by its key; two with the same key are the same attribute.
 */
public interface KeyedAttribute {
	public String getKey();
}
