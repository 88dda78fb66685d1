package app.construction;

/**
 * Makes the new shapes of a pool.
 */
public interface ShapeFactory {

	public Shape create();
}
