package app.construction;

/**
 * Observes the values of elements that change, a matrix or a complex number.
 */
public interface ValueRegistry {
	public void register(Object value);

	public void unregister(Object value);
}
